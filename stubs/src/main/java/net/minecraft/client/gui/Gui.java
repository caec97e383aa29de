// Stand-in for the game's GUI holder: the open screen, the overlay and the HUD.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;

public final class Gui {
	private final Minecraft minecraft;
	public final Hud hud;
	private Screen screen;
	private Overlay overlay;

	public Gui(Minecraft minecraft) {
		this.minecraft = minecraft;
		this.hud = new Hud(minecraft);
	}

	public Screen screen() {
		return screen;
	}

	/** Closes the open screen (calling removed()) and inits the new one at the window's GUI size. */
	public void setScreen(Screen next) {
		if (screen != null) {
			screen.removed();
		}
		screen = next;
		if (next != null) {
			next.init(minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight());
		}
	}

	public Overlay overlay() {
		return overlay;
	}

	public void setOverlay(Overlay overlay) {
		this.overlay = overlay;
	}
}
