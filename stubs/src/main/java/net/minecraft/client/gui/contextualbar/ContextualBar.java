// Stand-in for the game's bar above the hotbar: its place on the window, its background, and the level number.
package net.minecraft.client.gui.contextualbar;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public interface ContextualBar {
	default int left(Window window) {
		return (window.getGuiScaledWidth() - 182) / 2;
	}

	default int top(Window window) {
		return window.getGuiScaledHeight() - 24 - 5;
	}

	void extractBackground(GuiGraphicsExtractor graphics, DeltaTracker delta);

	/** The level number, green on a black outline, centred above the bar. */
	static void extractExperienceLevel(GuiGraphicsExtractor graphics, Font font, int level) {
		String text = Integer.toString(level);
		int x = (graphics.guiWidth() - font.width(text)) / 2;
		int y = graphics.guiHeight() - 24 - 9 - 2;
		graphics.text(font, text, x + 1, y, 0xFF000000, false);
		graphics.text(font, text, x - 1, y, 0xFF000000, false);
		graphics.text(font, text, x, y + 1, 0xFF000000, false);
		graphics.text(font, text, x, y - 1, 0xFF000000, false);
		graphics.text(font, text, x, y, 0xFF80FF20, false);
	}
}
