// Stand-in for Mod Menu's mod list: a row per loaded mod, with a config button for each mod whose "modmenu"
// entrypoint gives a config screen.
package com.terraformersmc.modmenu.gui;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.Comparator;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ModsScreen extends Screen {
	private final Screen parent;

	public ModsScreen(Screen parent) {
		super(Component.literal("Mods"));
		this.parent = parent;
	}

	@Override
	protected void init() {
		List<FabricLoader.Mod> mods = FabricLoader.getInstance().getAllMods().stream()
				.sorted(Comparator.comparing(FabricLoader.Mod::name)).toList();
		for (int i = 0; i < mods.size(); i++) {
			FabricLoader.Mod mod = mods.get(i);
			// Rows are fixed buttons 24 apart from y 40, with no scrolling or search box, unlike
			// Mod Menu's own mod list.
			int y = 40 + i * 24;
			Button name = addRenderableWidget(new Button(width / 2 - 155, y, 200, 20, Component.literal(mod.name()), b -> { }));
			name.active = false;
			List<ModMenuApi> apis = FabricLoader.getInstance().getEntrypoints(mod, "modmenu", ModMenuApi.class);
			Button config = addRenderableWidget(new Button(width / 2 + 55, y, 100, 20, Component.literal("Config"),
					b -> minecraft.setScreen(apis.get(0).getModConfigScreenFactory().create(this))));
			config.active = !apis.isEmpty();
		}
	}

	@Override
	public void onClose() {
		minecraft.setScreen(parent);
	}
}
