/*
 * Builds the in-game settings screen from vanilla option widgets bound to the shared config
 * instance. Each widget writes its field immediately and then runs changed, so edits take effect
 * in memory while the screen is open. The file is written only when the screen is removed. The
 * per-menu toggles are generated from every MenuTarget constant.
 */
package com.pelmenia.config;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

/** Native option-list config screen. */
public final class NocturneConfigScreen extends OptionsSubScreen {

	public NocturneConfigScreen(Screen parent) {
		// Passes the game's own Options because the superclass constructor takes them; these
		// settings themselves live in NocturneConfig.
		super(parent, Minecraft.getInstance().options, Component.translatable("nocturne.config.title"));
	}

	@Override
	protected void addOptions() {
		// The setters capture this instance, so a later load would replace it and leave these
		// widgets writing to the old object.
		NocturneConfig c = NocturneConfig.get();

		list.addHeader(Component.translatable("nocturne.config.section.general"));
		list.addSmall(
				bool("nocturne.config.enabled", true, c.enabled, v -> c.enabled = v),
				bool("nocturne.config.titleBlur", true, c.titleBlur, v -> c.titleBlur = v),
				bool("nocturne.config.shadows", true, c.shadows, v -> c.shadows = v),
				bool("nocturne.config.hotbar", true, c.hotbar, v -> c.hotbar = v),
				bool("nocturne.config.hudBars", true, c.hudBars, v -> c.hudBars = v),
				bool("nocturne.config.inventoryTint", true, c.inventoryTint, v -> c.inventoryTint = v),
				otherScreensOption(c),
				accentOption(c),
				new OptionInstance<Integer>(
						"nocturne.config.radius", OptionInstance.noTooltip(),
						(caption, value) -> Options.genericValueLabel(caption, value),
						new OptionInstance.IntRange(0, 12, true),
						c.cornerRadius, value -> apply(() -> c.cornerRadius = value)),
				new OptionInstance<Integer>(
						"nocturne.config.animation", OptionInstance.noTooltip(),
						(caption, value) -> Options.genericValueLabel(caption,
								Component.translatable("nocturne.config.animation.ms", value)),
						new OptionInstance.IntRange(0, 1000, true),
						c.animationMs, value -> apply(() -> c.animationMs = value)));

		list.addHeader(Component.translatable("nocturne.config.section.menus"));
		List<OptionInstance<?>> menus = new ArrayList<>();
		for (MenuTarget target : MenuTarget.values()) {
			// setMenuEnabled already calls changed, so this setter needs no apply wrapper.
			menus.add(OptionInstance.createBoolean(target.translationKey(),
					c.isMenuEnabled(target), value -> c.setMenuEnabled(target, value)));
		}
		list.addSmall(menus.toArray(OptionInstance[]::new));
	}

	@Override
	public void removed() {
		// Saving here persists everything edited since the screen opened in one write.
		NocturneConfig.save();
		super.removed();
	}

	private static OptionInstance<Boolean> bool(String key, boolean hasTooltip, boolean initial, Consumer<Boolean> setter) {
		// The tooltip key is the label key plus .tooltip, for example
		// nocturne.config.hotbar.tooltip.
		return OptionInstance.createBoolean(key,
				hasTooltip ? OptionInstance.cachedConstantTooltip(Component.translatable(key + ".tooltip")) : OptionInstance.noTooltip(),
				initial, value -> apply(() -> setter.accept(value)));
	}

	private static OptionInstance<String> accentOption(NocturneConfig c) {
		List<String> values = new ArrayList<>(List.of(NocturneConfig.ACCENT_PRESETS));
		// A custom hex loaded from the file is appended after the presets so the cycling button
		// can show and keep it.
		if (!values.contains(c.accentColor)) {
			values.add(c.accentColor);
		}
		// The swatch colour parses the value with white as the fallback and masks off alpha before
		// it is used as the text colour.
		return new OptionInstance<>(
				"nocturne.config.accent", OptionInstance.noTooltip(),
				(caption, value) -> Options.genericValueLabel(caption,
						Component.literal("■ ").withColor(NocturneConfig.parseHex(value, 0xFFFFFFFF) & 0xFFFFFF)
								.append(Component.literal(value))),
				new OptionInstance.Enum<>(values, Codec.STRING),
				c.accentColor, value -> apply(() -> c.accentColor = value));
	}

	private static OptionInstance<NocturneConfig.OtherScreens> otherScreensOption(NocturneConfig c) {
		// Keys come from the lower-cased enum name, so WIDGETS reads
		// nocturne.config.otherScreens.widgets and its .tooltip key. The codec converts values to
		// and from their enum names.
		return new OptionInstance<>(
				"nocturne.config.otherScreens",
				value -> Tooltip.create(Component.translatable("nocturne.config.otherScreens."
						+ value.name().toLowerCase(Locale.ROOT) + ".tooltip")),
				(caption, value) -> Component.translatable(
						"nocturne.config.otherScreens." + value.name().toLowerCase(Locale.ROOT)),
				new OptionInstance.Enum<>(List.of(NocturneConfig.OtherScreens.values()),
						Codec.STRING.xmap(NocturneConfig.OtherScreens::valueOf, NocturneConfig.OtherScreens::name)),
				c.otherScreens, value -> apply(() -> c.otherScreens = value));
	}

	/**
	 * The mutation runs before changed, so sanitize and the revision bump both see the new value.
	 */
	private static void apply(Runnable change) {
		change.run();
		NocturneConfig.get().changed();
	}
}
