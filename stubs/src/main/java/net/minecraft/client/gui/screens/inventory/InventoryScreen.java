// Stand-in for the game's player inventory: crafting slots drawn as the top rows, and the recipe-book toggle.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class InventoryScreen extends AbstractContainerScreen {
	public InventoryScreen() {
		super(Component.literal("Crafting"), Identifier.withDefaultNamespace("textures/gui/container/inventory.png"), 3);
	}

	@Override
	protected void init() {
		super.init();
		addRenderableWidget(new ImageButton(leftPos + 104, height / 2 - 22, 20, 18, Identifier.withDefaultNamespace("recipe_book/button"),
				Identifier.withDefaultNamespace("recipe_book/button_highlighted"), b -> { }));
	}
}
