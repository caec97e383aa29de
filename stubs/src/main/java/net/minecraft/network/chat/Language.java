// Stand-in for the game's language table: assets/<namespace>/lang/en_us.json for the game and each loaded mod.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Unlike the game, only en_us files are read, and only once on the first translation, so a
 * resource reload never refreshes them; later files override earlier keys.
 */
final class Language {
	private static Map<String, String> table;

	private Language() {
	}

	static String translate(String key, Object[] args) {
		if (table == null) {
			table = new HashMap<>();
			try {
				for (String ns : Stream.concat(Stream.of("minecraft"), FabricLoader.getInstance().getAllMods().stream().map(FabricLoader.Mod::id)).toList()) {
					for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + ns + "/lang/en_us.json"))) {
						try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
							JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
						}
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		String format = table.getOrDefault(key, key);
		return args.length == 0 ? format : String.format(format, args);
	}
}
