// Stand-in for the game's texture manager: registered textures, else images loaded through the resources.
// A reload reads the resource images again; registered textures stay, as the game's dynamic ones do.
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
	private final Map<Identifier, NativeImage> registered = new HashMap<>();
	private final Map<Identifier, NativeImage> loaded = new HashMap<>();
	private ResourceManager resources;

	public TextureManager(ResourceManager resources) {
		this.resources = resources;
	}

	public void register(Identifier id, DynamicTexture texture) {
		registered.put(id, texture.getPixels());
	}

	public NativeImage getTexture(Identifier id) {
		NativeImage image = registered.get(id);
		return image != null ? image : loaded.computeIfAbsent(id, key -> {
			try (InputStream in = resources.open(key)) {
				return NativeImage.read(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}

	public void reload(ResourceManager resources) {
		this.resources = resources;
		loaded.clear();
	}
}
