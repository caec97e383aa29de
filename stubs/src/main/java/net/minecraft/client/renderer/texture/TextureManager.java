// Stand-in for the game's texture manager: registered textures, else images loaded through the resources.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public final class TextureManager {
	private final Map<Identifier, NativeImage> textures = new HashMap<>();
	private final ResourceManager resources;

	public TextureManager(ResourceManager resources) {
		this.resources = resources;
	}

	public void register(Identifier id, DynamicTexture texture) {
		textures.put(id, texture.getPixels());
	}

	public NativeImage getTexture(Identifier id) {
		return textures.computeIfAbsent(id, key -> {
			try (InputStream in = resources.open(key)) {
				return NativeImage.read(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}
}
