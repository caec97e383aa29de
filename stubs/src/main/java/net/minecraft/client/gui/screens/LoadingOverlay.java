// Stand-in for the game's resource reload overlay: the brand backdrop, the logo and a progress bar that
// fills over four frames; the frame after it is full, the overlay removes itself.
package net.minecraft.client.gui.screens;

import java.util.function.IntSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public final class LoadingOverlay extends Overlay {
	/**
	 * A fixed colour; the game picks between a light and a dark backdrop from an option.
	 */
	private static final IntSupplier BRAND_BACKGROUND = () -> 0xFFEF323D;
	private final Minecraft minecraft;
	private float currentProgress;

	public LoadingOverlay(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		int width = graphics.guiWidth();
		int height = graphics.guiHeight();
		boolean done = currentProgress >= 1f;
		graphics.fill(0, 0, width, height, BRAND_BACKGROUND.getAsInt());
		graphics.blit(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("textures/gui/title/mojangstudios.png"),
				width / 2 - 60, height / 2 - 40, 0f, 0f, 120, 60, 16, 16, 16, 16);
		currentProgress = Math.min(1f, currentProgress + 0.25f);
		extractProgressBar(graphics, width / 2 - 75, height * 3 / 4 - 5, width / 2 + 75, height * 3 / 4 + 5, 1f);
		if (done) {
			minecraft.gui.setOverlay(null);
		}
	}

	private void extractProgressBar(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1, float alpha) {
		int filled = Math.round((x1 - x0 - 4) * currentProgress);
		int colour = Math.round(alpha * 255) << 24 | 0xFFFFFF;
		graphics.fill(x0 + 2, y0 + 2, x0 + 2 + filled, y1 - 2, colour);
		graphics.fill(x0 + 1, y0, x1 - 1, y0 + 1, colour);
		graphics.fill(x0 + 1, y1 - 1, x1 - 1, y1, colour);
		graphics.fill(x0, y0, x0 + 1, y1, colour);
		graphics.fill(x1 - 1, y0, x1, y1, colour);
	}
}
