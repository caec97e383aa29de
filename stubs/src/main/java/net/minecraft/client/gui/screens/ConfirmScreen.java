// Stand-in for the game's yes/no confirmation screen; both answers close it.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public final class ConfirmScreen extends Screen {
	private final Screen parent;

	public ConfirmScreen(Screen parent, Component title) {
		super(title);
		this.parent = parent;
	}

	@Override
	protected void init() {
		// Both answers just close; the game's confirm screen reports yes or no to a callback.
		addRenderableWidget(new Button(width / 2 - 155, height / 6 + 96, 150, 20, Component.literal("Yes"), b -> onClose()));
		addRenderableWidget(new Button(width / 2 + 5, height / 6 + 96, 150, 20, Component.literal("No"), b -> onClose()));
	}

	@Override
	public void onClose() {
		minecraft.setScreen(parent);
	}
}
