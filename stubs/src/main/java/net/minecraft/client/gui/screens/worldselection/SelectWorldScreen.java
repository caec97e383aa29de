// Stand-in for the game's world list screen: a list of saved worlds and the play and cancel buttons.
package net.minecraft.client.gui.screens.worldselection;

import java.util.List;

import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Unlike the game's screen, which lists the worlds found in the saves folder, this shows three
 * fixed names whose rows do nothing, and Play Selected World stays inactive.
 */
public final class SelectWorldScreen extends Screen {
	private final Screen lastScreen;

	public SelectWorldScreen(Screen lastScreen) {
		super(Component.literal("Select World"));
		this.lastScreen = lastScreen;
	}

	@Override
	protected void init() {
		addRenderableWidget(new WorldSelectionList(width, height - 96, 48, List.of("New World", "Creative Test", "Hardcore")));
		addRenderableWidget(new Button(width / 2 - 154, height - 40, 150, 20, Component.literal("Play Selected World"), b -> { })).active = false;
		addRenderableWidget(new Button(width / 2 + 4, height - 40, 150, 20, Component.literal("Cancel"), b -> onClose()));
	}

	@Override
	public void onClose() {
		minecraft.setScreen(lastScreen);
	}

	private static final class WorldSelectionList extends AbstractSelectionList {
		WorldSelectionList(int width, int height, int y, List<String> names) {
			super(width, height, y);
			for (String name : names) {
				addRow(null, List.<AbstractWidget>of(new Button(width / 2 - 110, rowTop(rows.size()), 220, 20, Component.literal(name), b -> { })));
			}
		}
	}
}
