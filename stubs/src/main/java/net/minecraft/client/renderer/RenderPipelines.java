// Stand-in for the game's pipeline constants.
package net.minecraft.client.renderer;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

public final class RenderPipelines {
	public static final RenderPipeline GUI_TEXTURED = new RenderPipeline("gui_textured");

	private RenderPipelines() {
	}
}
