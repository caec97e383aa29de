// Stand-in for the game's experience bar: the empty bar sprite and the progress sprite over it.
package net.minecraft.client.gui.contextualbar;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public final class ExperienceBar implements ContextualBar {
	private final Minecraft minecraft;

	public ExperienceBar(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor graphics, DeltaTracker delta) {
		int x = left(minecraft.getWindow());
		int y = top(minecraft.getWindow());
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("hud/experience_bar_background"), x, y, 182, 5);
		// Progress stretches its sprite; the game crops it and skips both sprites when no
		// experience is needed.
		int filled = (int) (minecraft.player.experienceProgress * 183f);
		if (filled > 0) {
			graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("hud/experience_bar_progress"), x, y, filled, 5);
		}
	}
}
