// Stand-in for the game's options screen: the FOV slider, a button to the video settings and Done.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Unlike the game's options screen, this has no buttons leading to sound, controls, language or
 * resource pack settings.
 */
public final class OptionsScreen extends Screen {
	private final Screen lastScreen;
	private final Options options;

	public OptionsScreen(Screen lastScreen, Options options) {
		super(Component.literal("Options"));
		this.lastScreen = lastScreen;
		this.options = options;
	}

	@Override
	protected void init() {
		addRenderableWidget(options.fov.createButton(options, width / 2 - 155, 48, 150));
		addRenderableWidget(new Button(width / 2 + 5, 48, 150, 20, Component.literal("Video Settings..."),
				b -> minecraft.setScreen(new VideoSettingsScreen(this, options))));
		addRenderableWidget(new Button(width / 2 - 100, height - 27, 200, 20, Component.literal("Done"), b -> onClose()));
	}

	@Override
	public void onClose() {
		minecraft.setScreen(lastScreen);
	}
}
