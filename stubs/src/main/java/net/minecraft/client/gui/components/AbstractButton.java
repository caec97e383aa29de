// Stand-in for the game's button base: the button sprite, then the centred message.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class AbstractButton extends AbstractWidget {
	private Supplier<Boolean> overrideRenderHighlightedSprite;

	protected AbstractButton(int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	public abstract void onPress();

	@Override
	public void onClick(double mouseX, double mouseY) {
		if (isActive()) {
			onPress();
		}
	}

	public void setOverrideRenderHighlightedSprite(Supplier<Boolean> highlighted) {
		overrideRenderHighlightedSprite = highlighted;
	}

	@Override
	protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		extractDefaultSprite(graphics);
		var font = Minecraft.getInstance().font;
		// The message is drawn whole and fully opaque; the game's button clips and scrolls
		// over-wide text and fades the text with the button's alpha.
		graphics.text(font, getMessage(), x + (width - font.width(getMessage())) / 2, y + (height - 8) / 2,
				isActive() ? 0xFFFFFFFF : 0xFFA0A0A0, true);
	}

	protected void extractDefaultSprite(GuiGraphicsExtractor graphics) {
		boolean highlighted = overrideRenderHighlightedSprite != null ? overrideRenderHighlightedSprite.get() : isHoveredOrFocused();
		String sprite = !isActive() ? "widget/button_disabled" : highlighted ? "widget/button_highlighted" : "widget/button";
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace(sprite), x, y, width, height,
				Math.round(alpha * 255) << 24 | 0xFFFFFF);
	}
}
