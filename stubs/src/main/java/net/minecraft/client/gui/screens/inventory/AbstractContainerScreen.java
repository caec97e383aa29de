// Stand-in for the game's container screen base: the world dimmed behind, the panel texture, slot sprites, the
// widgets, then the title and inventory labels in the dark label colour.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class AbstractContainerScreen extends Screen {
	private static final Identifier SLOT = Identifier.withDefaultNamespace("container/slot");
	private final Identifier texture;
	private final int slotRows;
	protected int imageWidth = 176;
	protected int imageHeight;
	protected int leftPos;
	protected int topPos;

	protected AbstractContainerScreen(Component title, Identifier texture, int slotRows) {
		super(title);
		this.texture = texture;
		this.slotRows = slotRows;
		this.imageHeight = 114 + slotRows * 18;
	}

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		extractTransparentBackground(graphics);
		graphics.blit(RenderPipelines.GUI_TEXTURED, texture, leftPos, topPos, 0f, 0f, imageWidth, imageHeight, imageWidth, imageHeight, 256, 256);
		for (int row = 0; row < slotRows + 4; row++) {
			for (int column = 0; column < 9; column++) {
				int y = row < slotRows ? 17 + row * 18 : imageHeight - 84 + (row - slotRows) * 18 + (row == slotRows + 3 ? 4 : 0);
				graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SLOT, leftPos + 7 + column * 18, topPos + y, 18, 18);
			}
		}
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		extractBackground(graphics, mouseX, mouseY, delta);
		children().forEach(w -> w.extractWidget(graphics, mouseX, mouseY, delta));
		extractLabels(graphics, mouseX, mouseY);
	}

	protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
		graphics.text(font, title, leftPos + 8, topPos + 6, 0xFF404040, false);
		graphics.text(font, Component.literal("Inventory"), leftPos + 8, topPos + imageHeight - 94, 0xFF404040, false);
	}
}
