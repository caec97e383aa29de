// Stand-in for the game's plain button.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
	private final Consumer<Button> onPress;

	public Button(int x, int y, int width, int height, Component message, Consumer<Button> onPress) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	@Override
	public void onPress() {
		onPress.accept(this);
	}
}
