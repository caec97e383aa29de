// Stand-in for the Fabric loader's client start: reads each fabric.mod.json on the class path, boots the
// real Mixin library and MixinExtras with every mod's mixin config, runs the client entrypoints through the
// transforming class loader, then starts the game's main class. Arguments: [--gameDir DIR] (default: run).
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Knot {
	private Knot() {
	}

	public static void main(String[] args) throws Exception {
		List<String> rest = new ArrayList<>(List.of(args));
		Path gameDir = Path.of("run");
		int at = rest.indexOf("--gameDir");
		if (at >= 0) {
			gameDir = Path.of(rest.get(at + 1));
		}
		KnotClassLoader loader = new KnotClassLoader(Knot.class.getClassLoader());
		List<FabricLoader.Mod> mods = new ArrayList<>();
		List<String> mixinConfigs = new ArrayList<>();
		for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
			try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
				Map<String, List<String>> entrypoints = new LinkedHashMap<>();
				if (json.has("entrypoints")) {
					for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("entrypoints").entrySet()) {
						// Entrypoint and mixin entries are read only as plain strings; the Fabric
						// loader also accepts object entries (adapter and value; config and
						// environment), which getAsString rejects.
						entrypoints.put(e.getKey(), e.getValue().getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList());
					}
				}
				if (json.has("mixins")) {
					json.getAsJsonArray("mixins").forEach(m -> mixinConfigs.add(m.getAsString()));
				}
				String id = json.get("id").getAsString();
				mods.add(new FabricLoader.Mod(id, json.has("name") ? json.get("name").getAsString() : id, entrypoints));
			}
		}
		FabricLoader fabric = new FabricLoader(gameDir.toAbsolutePath(), mods, loader);

		MixinServiceKnot.loader = loader;
		System.setProperty("mixin.service", MixinServiceKnot.class.getName());
		MixinBootstrap.init();
		mixinConfigs.forEach(Mixins::addConfiguration);
		MixinExtrasBootstrap.init();
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

		Thread.currentThread().setContextClassLoader(loader);
		// Only client entrypoints run, before Main; the Fabric loader first runs main entrypoints
		// and calls both from the game client's startup.
		fabric.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		Class.forName("net.minecraft.client.main.Main", true, loader).getMethod("main", String[].class)
				.invoke(null, (Object) rest.toArray(String[]::new));
	}
}
