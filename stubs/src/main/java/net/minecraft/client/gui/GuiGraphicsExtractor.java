// Stand-in for the game's GUI draw-call collector: a software renderer that blends fills, gradients, texture
// and sprite blits and text straight into an ARGB frame, through a 2D pose scaled by the GUI scale.
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
	private final NativeImage frame;
	private final int scale;
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
	private boolean blurred;

	public GuiGraphicsExtractor(NativeImage frame, int scale) {
		this.frame = frame;
		this.scale = scale;
	}

	public Matrix3x2fStack pose() {
		return pose;
	}

	public int guiWidth() {
		return frame.getWidth() / scale;
	}

	public int guiHeight() {
		return frame.getHeight() / scale;
	}

	public void fill(int x0, int y0, int x1, int y1, int colour) {
		fillGradient(x0, y0, x1, y1, colour, colour);
	}

	public void fillGradient(int x0, int y0, int x1, int y1, int top, int bottom) {
		int[] box = device(x0, y0, x1, y1);
		for (int y = Math.max(0, box[1]); y < Math.min(frame.getHeight(), box[3]); y++) {
			float t = (y - box[1] + 0.5f) / (box[3] - box[1]);
			int colour = 0;
			for (int shift = 0; shift < 32; shift += 8) {
				int a = top >>> shift & 0xFF;
				int b = bottom >>> shift & 0xFF;
				colour |= Math.round(a + (b - a) * t) << shift;
			}
			for (int x = Math.max(0, box[0]); x < Math.min(frame.getWidth(), box[2]); x++) {
				blend(x, y, colour);
			}
		}
	}

	public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
			int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
		blit(pipeline, texture, x, y, u, v, width, height, regionWidth, regionHeight, textureWidth, textureHeight, -1);
	}

	/**
	 * The pipeline argument is ignored here: every blit is tinted and alpha-blended alike, whereas
	 * the game draws through the given pipeline.
	 */
	public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
			int regionWidth, int regionHeight, int textureWidth, int textureHeight, int colour) {
		draw(texture, x, y, width, height, u / textureWidth, v / textureHeight,
				(u + regionWidth) / textureWidth, (v + regionHeight) / textureHeight, colour);
	}

	public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
		blitSprite(pipeline, sprite, x, y, width, height, -1);
	}

	/**
	 * The sprite's whole PNG is stretched over the box; the game takes the sprite from the GUI
	 * atlas and honours its stretch, tile or nine-slice scaling.
	 */
	public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height, int colour) {
		draw(Identifier.fromNamespaceAndPath(sprite.getNamespace(), "textures/gui/sprites/" + sprite.getPath() + ".png"),
				x, y, width, height, 0f, 0f, 1f, 1f, colour);
	}

	public void text(Font font, Component text, int x, int y, int colour, boolean shadow) {
		text(font, text.getString(), x, y, colour, shadow);
	}

	public void text(Font font, String text, int x, int y, int colour, boolean shadow) {
		if (shadow) {
			font.draw(this, text, x + 1, y + 1, colour & 0xFF000000 | (colour & 0xFCFCFC) >> 2);
		}
		font.draw(this, text, x, y, colour);
	}

	/** Blurs what is drawn so far; once per frame, as the game allows. */
	public void blurBeforeThisStratum() {
		if (blurred) {
			throw new IllegalStateException("Can only blur once per frame");
		}
		blurred = true;
		int w = frame.getWidth();
		int h = frame.getHeight();
		for (int pass = 0; pass < 2; pass++) {
			NativeImage source = copy();
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					int[] sum = new int[4];
					for (int d = -3; d <= 3; d++) {
						int p = pass == 0 ? source.getPixel(Math.clamp(x + d, 0, w - 1), y) : source.getPixel(x, Math.clamp(y + d, 0, h - 1));
						for (int c = 0; c < 4; c++) {
							sum[c] += p >>> (c * 8) & 0xFF;
						}
					}
					frame.setPixel(x, y, sum[3] / 7 << 24 | sum[2] / 7 << 16 | sum[1] / 7 << 8 | sum[0] / 7);
				}
			}
		}
	}

	private NativeImage copy() {
		NativeImage copy = new NativeImage(frame.getWidth(), frame.getHeight());
		for (int y = 0; y < frame.getHeight(); y++) {
			for (int x = 0; x < frame.getWidth(); x++) {
				copy.setPixel(x, y, frame.getPixel(x, y));
			}
		}
		return copy;
	}

	private void draw(Identifier texture, int x, int y, int width, int height, float u0, float v0, float u1, float v1, int colour) {
		NativeImage image = Minecraft.getInstance().getTextureManager().getTexture(texture);
		int[] box = device(x, y, x + width, y + height);
		for (int py = Math.max(0, box[1]); py < Math.min(frame.getHeight(), box[3]); py++) {
			float v = v0 + (v1 - v0) * (py - box[1] + 0.5f) / (box[3] - box[1]);
			for (int px = Math.max(0, box[0]); px < Math.min(frame.getWidth(), box[2]); px++) {
				float u = u0 + (u1 - u0) * (px - box[0] + 0.5f) / (box[2] - box[0]);
				int texel = image.getPixel(Math.clamp((int) (u * image.getWidth()), 0, image.getWidth() - 1),
						Math.clamp((int) (v * image.getHeight()), 0, image.getHeight() - 1));
				int tinted = 0;
				for (int shift = 0; shift < 32; shift += 8) {
					tinted |= (texel >>> shift & 0xFF) * (colour >>> shift & 0xFF) / 255 << shift;
				}
				blend(px, py, tinted);
			}
		}
	}

	/** The box's device-pixel corners after the pose and the GUI scale. */
	private int[] device(int x0, int y0, int x1, int y1) {
		Vector2f a = pose.transformPosition(x0, y0, new Vector2f()).mul(scale);
		Vector2f b = pose.transformPosition(x1, y1, new Vector2f()).mul(scale);
		return new int[] { Math.round(Math.min(a.x, b.x)), Math.round(Math.min(a.y, b.y)),
				Math.round(Math.max(a.x, b.x)), Math.round(Math.max(a.y, b.y)) };
	}

	private void blend(int x, int y, int colour) {
		int a = colour >>> 24;
		if (a == 0) {
			return;
		}
		int dst = frame.getPixel(x, y);
		int out = 0xFF000000;
		for (int shift = 0; shift < 24; shift += 8) {
			out |= ((colour >>> shift & 0xFF) * a + (dst >>> shift & 0xFF) * (255 - a)) / 255 << shift;
		}
		frame.setPixel(x, y, out);
	}
}
