// Stand-in for the game's video settings: a boolean, an enum cycle and a slider.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class VideoSettingsScreen extends OptionsSubScreen {
	public VideoSettingsScreen(Screen lastScreen, Options options) {
		super(lastScreen, options, Component.literal("Video Settings"));
	}

	@Override
	protected void addOptions() {
		list.addSmall(options.graphics, options.vsync, options.menuBackgroundBlurriness, options.fov);
	}
}
