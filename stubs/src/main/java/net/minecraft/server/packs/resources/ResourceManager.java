// Stand-in for the game's resource manager: assets from <game dir>/resourcepacks/assets, else from the class
// path, with a placeholder image (a magenta and black checker, as the game shows for a missing texture) for
// any texture that is missing.
package net.minecraft.server.packs.resources;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;

public final class ResourceManager {
	public InputStream open(Identifier id) throws IOException {
		String path = "assets/" + id.getNamespace() + "/" + id.getPath();
		Path pack = FabricLoader.getInstance().getGameDir().resolve("resourcepacks").resolve(path);
		if (Files.isRegularFile(pack)) {
			return Files.newInputStream(pack);
		}
		InputStream in = ResourceManager.class.getClassLoader().getResourceAsStream(path);
		if (in != null) {
			return in;
		}
		if (!path.endsWith(".png")) {
			throw new FileNotFoundException(path);
		}
		NativeImage placeholder = new NativeImage(16, 16);
		for (int i = 0; i < 256; i++) {
			placeholder.setPixel(i % 16, i / 16, ((i % 16) / 8 + i / 128) % 2 == 0 ? 0xFFF800F8 : 0xFF000000);
		}
		Path file = Files.createTempFile("placeholder", ".png");
		placeholder.writeToFile(file);
		byte[] bytes = Files.readAllBytes(file);
		Files.delete(file);
		return new ByteArrayInputStream(bytes);
	}
}
