// Stand-in for the game's image button: one sprite, another when highlighted.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class ImageButton extends Button {
	private final Identifier sprite;
	private final Identifier highlighted;

	public ImageButton(int x, int y, int width, int height, Identifier sprite, Identifier highlighted, Consumer<Button> onPress) {
		super(x, y, width, height, Component.literal(""), onPress);
		this.sprite = sprite;
		this.highlighted = highlighted;
	}

	@Override
	protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		// Inactive buttons still get the normal sprite; the game's image button also has a
		// disabled sprite.
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, isHoveredOrFocused() ? highlighted : sprite, x, y, width, height);
	}
}
