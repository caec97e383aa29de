// Stand-in for the game's image buffer: ARGB pixels, read from and written to PNG.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;

import javax.imageio.ImageIO;

public final class NativeImage {
	private final int width;
	private final int height;
	/**
	 * Pixels sit in a plain Java array, not in native memory as in the game's class, so there is
	 * nothing to close.
	 */
	private final int[] pixels;

	public NativeImage(int width, int height) {
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
	}

	public static NativeImage read(InputStream in) throws IOException {
		BufferedImage source = ImageIO.read(in);
		if (source == null) {
			throw new IOException("Not an image");
		}
		NativeImage image = new NativeImage(source.getWidth(), source.getHeight());
		source.getRGB(0, 0, image.width, image.height, image.pixels, 0, image.width);
		return image;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getPixel(int x, int y) {
		return pixels[y * width + x];
	}

	public void setPixel(int x, int y, int argb) {
		pixels[y * width + x] = argb;
	}

	public void writeToFile(Path file) throws IOException {
		BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		out.setRGB(0, 0, width, height, pixels, 0, width);
		ImageIO.write(out, "png", file.toFile());
	}
}
