// Stand-in for the game's pause screen: the menu's button column, or nothing when the menu is hidden.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.network.chat.Component;

public final class PauseScreen extends Screen {
	private final boolean showPauseMenu;

	public PauseScreen(boolean showPauseMenu) {
		super(Component.literal(showPauseMenu ? "Game Menu" : "Paused"));
		this.showPauseMenu = showPauseMenu;
	}

	public boolean showsPauseMenu() {
		return showPauseMenu;
	}

	@Override
	protected void init() {
		if (!showPauseMenu) {
			return;
		}
		int y = height / 4 + 8;
		addRenderableWidget(new Button(width / 2 - 102, y, 204, 20, Component.literal("Back to Game"), b -> onClose()));
		// Advancements, Statistics, Open to LAN and Save and Quit do nothing here; in the game
		// they open their screens or leave the world.
		addRenderableWidget(new Button(width / 2 - 102, y + 24, 98, 20, Component.literal("Advancements"), b -> { }));
		addRenderableWidget(new Button(width / 2 + 4, y + 24, 98, 20, Component.literal("Statistics"), b -> { }));
		addRenderableWidget(new Button(width / 2 - 102, y + 48, 98, 20, Component.literal("Options..."),
				b -> minecraft.setScreen(new OptionsScreen(this, minecraft.options))));
		addRenderableWidget(new Button(width / 2 + 4, y + 48, 98, 20, Component.literal("Open to LAN"), b -> { })).active = false;
		addRenderableWidget(new Button(width / 2 - 102, y + 72, 204, 20, Component.literal("Save and Quit to Title"), b -> { }));
	}
}
