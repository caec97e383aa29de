// Stand-in for the game's options sub-screen base: an option list filled by addOptions, and a Done button
// that goes back to the parent.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class OptionsSubScreen extends Screen {
	protected final Screen lastScreen;
	protected final Options options;
	protected OptionsList list;

	protected OptionsSubScreen(Screen lastScreen, Options options, Component title) {
		super(title);
		this.lastScreen = lastScreen;
		this.options = options;
	}

	@Override
	protected void init() {
		list = addRenderableWidget(new OptionsList(width, height - 64, 32));
		addOptions();
		addRenderableWidget(new Button(width / 2 - 100, height - 27, 200, 20, Component.literal("Done"), b -> onClose()));
	}

	protected abstract void addOptions();

	@Override
	public void onClose() {
		minecraft.setScreen(lastScreen);
	}
}
