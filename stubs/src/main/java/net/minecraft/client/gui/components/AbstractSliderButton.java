// Stand-in for the game's slider: the track sprite, the handle sprite at the value, then the message; a click
// or drag sets the value from the mouse position.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class AbstractSliderButton extends AbstractWidget {
	protected double value;

	protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
		super(x, y, width, height, message);
		this.value = value;
	}

	protected abstract void updateMessage();

	protected abstract void applyValue();

	@Override
	protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED,
				Identifier.withDefaultNamespace(isHoveredOrFocused() ? "widget/slider_highlighted" : "widget/slider"), x, y, width, height);
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("widget/slider_handle"),
				x + (int) (value * (width - 8)), y, 8, height);
		var font = Minecraft.getInstance().font;
		graphics.text(font, getMessage(), x + (width - font.width(getMessage())) / 2, y + (height - 8) / 2, 0xFFFFFFFF, true);
	}

	@Override
	public void onClick(double mouseX, double mouseY) {
		onDrag(mouseX, mouseY);
	}

	@Override
	public void onDrag(double mouseX, double mouseY) {
		if (isActive()) {
			// applyValue runs on every click or drag, even when the value is unchanged; the game's
			// slider applies only when the clamped value differs.
			value = Math.clamp((mouseX - (x + 4)) / (width - 8), 0.0, 1.0);
			applyValue();
			updateMessage();
		}
	}
}
