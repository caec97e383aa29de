// Stand-in for the game's chest screen: six rows of slots over the player inventory.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class ContainerScreen extends AbstractContainerScreen {
	public ContainerScreen() {
		super(Component.literal("Large Chest"), Identifier.withDefaultNamespace("textures/gui/container/generic_54.png"), 6);
	}
}
