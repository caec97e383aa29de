// Stand-in for the game's title screen: the bare panorama behind the title and the main menu buttons.
package net.minecraft.client.gui.screens;

import com.terraformersmc.modmenu.gui.ModsScreen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;

public final class TitleScreen extends Screen {
	public TitleScreen() {
		super(Component.literal("MINECRAFT"));
	}

	@Override
	protected void init() {
		int y = height / 4 + 48;
		addRenderableWidget(new Button(width / 2 - 100, y, 200, 20, Component.literal("Singleplayer"),
				b -> minecraft.setScreen(new SelectWorldScreen(this))));
		// Multiplayer is always disabled and Quit Game does nothing here; in the game they open
		// the server list and stop the client.
		addRenderableWidget(new Button(width / 2 - 100, y + 24, 200, 20, Component.literal("Multiplayer"), b -> { })).active = false;
		addRenderableWidget(new Button(width / 2 - 100, y + 48, 200, 20, Component.literal("Mods"),
				b -> minecraft.setScreen(new ModsScreen(this))));
		addRenderableWidget(new Button(width / 2 - 100, y + 84, 98, 20, Component.literal("Options..."),
				b -> minecraft.setScreen(new OptionsScreen(this, minecraft.options))));
		addRenderableWidget(new Button(width / 2 + 2, y + 84, 98, 20, Component.literal("Quit Game"), b -> { }));
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		extractPanorama(graphics, delta);
	}

	@Override
	public void onClose() {
	}
}
