// Stand-in for the game's options: the few the stand-in screens list, and the menu blurriness.
package net.minecraft.client;

import java.util.List;

import net.minecraft.network.chat.Component;

public final class Options {
	public final OptionInstance<Integer> fov = new OptionInstance<>("options.fov", OptionInstance.noTooltip(),
			Options::genericValueLabel, new OptionInstance.IntRange(30, 110, true), 70, v -> { });
	public final OptionInstance<Integer> menuBackgroundBlurriness = new OptionInstance<>("options.accessibility.menu_background_blurriness",
			OptionInstance.noTooltip(), Options::genericValueLabel, new OptionInstance.IntRange(0, 10, true), 5, v -> { });
	/**
	 * The change callback does nothing here; in the game, changing vsync updates the window's
	 * vsync setting.
	 */
	public final OptionInstance<Boolean> vsync = OptionInstance.createBoolean("options.vsync", true, v -> { });
	public final OptionInstance<String> graphics = new OptionInstance<>("options.graphics", OptionInstance.noTooltip(),
			(caption, v) -> genericValueLabel(caption, Component.literal(v)),
			new OptionInstance.Enum<>(List.of("Fast", "Fancy", "Fabulous"), com.mojang.serialization.Codec.STRING), "Fancy", v -> { });

	public int getMenuBackgroundBlurriness() {
		return menuBackgroundBlurriness.get();
	}

	public static Component genericValueLabel(Component caption, Component value) {
		return Component.translatable("options.generic_value", caption, value);
	}

	public static Component genericValueLabel(Component caption, int value) {
		return genericValueLabel(caption, Component.literal(Integer.toString(value)));
	}
}
