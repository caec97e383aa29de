// Stand-in for the Fabric loader's API: the game and config folders, the loaded mods and their entrypoints.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FabricLoader {
	/** One mod as its fabric.mod.json names it: id, name and entrypoint class names by key. */
	public record Mod(String id, String name, Map<String, List<String>> entrypoints) {
	}

	private static FabricLoader instance;

	private final Path gameDir;
	private final List<Mod> mods;
	private final ClassLoader classLoader;

	public FabricLoader(Path gameDir, List<Mod> mods, ClassLoader classLoader) {
		this.gameDir = gameDir;
		this.mods = mods;
		this.classLoader = classLoader;
		instance = this;
	}

	public static FabricLoader getInstance() {
		return instance;
	}

	public Path getGameDir() {
		return gameDir;
	}

	public Path getConfigDir() {
		return gameDir.resolve("config");
	}

	public List<Mod> getAllMods() {
		return mods;
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> out = new ArrayList<>();
		for (Mod mod : mods) {
			out.addAll(getEntrypoints(mod, key, type));
		}
		return out;
	}

	/** The entrypoints one mod declares under key, created through the game's class loader. */
	public <T> List<T> getEntrypoints(Mod mod, String key, Class<T> type) {
		List<T> out = new ArrayList<>();
		for (String name : mod.entrypoints().getOrDefault(key, List.of())) {
			try {
				out.add(type.cast(Class.forName(name, true, classLoader).getDeclaredConstructor().newInstance()));
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Cannot create entrypoint " + name, e);
			}
		}
		return out;
	}
}
