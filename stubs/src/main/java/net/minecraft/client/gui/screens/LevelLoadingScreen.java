// Stand-in for the game's world loading screen: a progress bar and the chunk preview, a grid coloured from
// a chunk-status colour map. Progress grows a quarter a frame; the frame after it is full, the screen closes.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public final class LevelLoadingScreen extends Screen {
	private static final List<String> STATUSES = List.of("empty", "structure_starts", "biomes", "noise", "surface", "features", "full");
	private static final Object2IntMap<String> COLORS = new Object2IntOpenHashMap<>(
			STATUSES.toArray(String[]::new), new int[] { 0xFF545454, 0xFF999999, 0xFF80B252, 0xFFD1D1D1, 0xFF726809, 0xFF21C600, 0xFFFFFFFF });
	private float progress;

	public LevelLoadingScreen() {
		super(Component.literal("Loading terrain"));
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		boolean done = progress >= 1f;
		progress = Math.min(1f, progress + 0.25f);
		super.extractRenderState(graphics, mouseX, mouseY, delta);
		extractChunksForRendering(graphics, width / 2, height / 2, progress);
		drawProgressBar(graphics, width / 2 - 100, height / 2 + 40, width / 2 + 100, height / 2 + 50, progress);
		if (done) {
			minecraft.setScreen(null);
		}
	}

	private void drawProgressBar(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1, float progress) {
		graphics.fill(x0, y0, x1, y1, 0xFF000000);
		graphics.fill(x0 + 1, y0 + 1, x0 + 1 + Math.round((x1 - x0 - 2) * progress), y1 - 1, 0xFFFFFFFF);
	}

	/** An 11 by 11 chunk grid around the centre: chunks nearer the centre are further along. */
	private static void extractChunksForRendering(GuiGraphicsExtractor graphics, int centreX, int centreY, float progress) {
		for (int cz = -5; cz <= 5; cz++) {
			for (int cx = -5; cx <= 5; cx++) {
				int step = Math.clamp(Math.round(progress * 12) - Math.max(Math.abs(cx), Math.abs(cz)), 0, STATUSES.size() - 1);
				int x = centreX + cx * 3 - 1;
				int y = centreY - 20 + cz * 3 - 1;
				graphics.fill(x, y, x + 2, y + 2, COLORS.getInt(STATUSES.get(step)));
			}
		}
	}
}
