// Stand-in for the game window: a fixed framebuffer size and GUI scale.
package com.mojang.blaze3d.platform;

public final class Window {
	public int getWidth() {
		return 1280;
	}

	public int getHeight() {
		return 960;
	}

	public int getGuiScale() {
		return 2;
	}

	public int getGuiScaledWidth() {
		return getWidth() / getGuiScale();
	}

	public int getGuiScaledHeight() {
		return getHeight() / getGuiScale();
	}
}
