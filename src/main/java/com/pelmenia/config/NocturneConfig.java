/*
 * Holds the user's theme settings as one shared instance, which Gson reads from and writes to a
 * JSON file in the loader's config directory. load replaces the instance, runs changed to repair
 * values, then saves, so the file is rewritten in sanitized form. UI code mutates fields directly
 * and must call changed afterwards, which re-validates them and bumps a revision counter that
 * other code can poll to notice edits.
 */
package com.pelmenia.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.pelmenia.NocturneClient;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/** User settings, persisted as JSON in {@code .minecraft/config/nocturne-ui.json}. */
public final class NocturneConfig {

	private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("nocturne-ui.json");
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	/**
	 * Starts as defaults, so get returns an object even before load runs. load swaps in a new
	 * object, so callers should not keep the old reference across a reload.
	 */
	private static NocturneConfig instance = new NocturneConfig();

	/** Bumped on every change. */
	private static int revision;

	public boolean enabled = true;
	public String accentColor = "#5B8DEF";
	public int cornerRadius = 4;
	/** Transition length in ms; 0 disables animation. */
	public int animationMs = 150;
	public boolean titleBlur = true;
	public boolean shadows = true;

	public boolean hotbar = true;
	public boolean hudBars = true;
	public boolean inventoryTint = true;

	public OtherScreens otherScreens = OtherScreens.WIDGETS;

	/** How screens without their own menu target are treated. */
	public enum OtherScreens { OFF, WIDGETS, FULL }

	/** Per-screen enable flags keyed by {@link MenuTarget#id}. */
	public Map<String, Boolean> menus = new LinkedHashMap<>();

	/**
	 * The first preset doubles as the fallback when the stored accent is missing or unparsable.
	 */
	public static final String[] ACCENT_PRESETS = { "#5B8DEF", "#8B7CF6", "#2DD4BF", "#F472B6", "#F59E0B", "#E5E7EB" };

	public static NocturneConfig get() {
		return instance;
	}

	public static int revision() {
		return revision;
	}

	public boolean isMenuEnabled(MenuTarget target) {
		// Ids missing from the map fall back to the target's default, though sanitize normally
		// fills every id.
		return menus.getOrDefault(target.id, target.defaultEnabled);
	}

	public void setMenuEnabled(MenuTarget target, boolean value) {
		menus.put(target.id, value);
		changed();
	}

	/** Call after mutating fields. Re-validates and bumps the revision. */
	public void changed() {
		// Sanitizing first means the revision advances only once the fields hold clamped values.
		sanitize();
		revision++;
	}

	public static void load() {
		NocturneConfig loaded = null;
		if (Files.exists(FILE)) {
			try (Reader reader = Files.newBufferedReader(FILE)) {
				// Gson builds the object through the no-arg constructor, so keys absent from the
				// file keep their field defaults. An empty file yields null and falls through to
				// defaults.
				loaded = GSON.fromJson(reader, NocturneConfig.class);
			} catch (IOException | JsonParseException e) {
				NocturneClient.LOGGER.warn("Nocturne: could not read {}, using defaults (old file kept as .bak)", FILE, e);
				try {
					// The backup is needed because the save at the end of load overwrites the
					// unreadable file with defaults; a failed copy is ignored.
					Files.copy(FILE, FILE.resolveSibling("nocturne-ui.json.bak"), StandardCopyOption.REPLACE_EXISTING);
				} catch (IOException ignored) {
				}
			}
		}
		instance = loaded != null ? loaded : new NocturneConfig();
		instance.changed();
		save();
	}

	public static void save() {
		try {
			Files.createDirectories(FILE.getParent());
			try (Writer writer = Files.newBufferedWriter(FILE)) {
				GSON.toJson(instance, writer);
			}
		} catch (IOException e) {
			NocturneClient.LOGGER.error("Nocturne: could not save {}", FILE, e);
		}
	}

	private void sanitize() {
		if (menus == null) {
			menus = new LinkedHashMap<>();
		}
		for (MenuTarget t : MenuTarget.values()) {
			menus.putIfAbsent(t.id, t.defaultEnabled);
		}
		// Out-of-range values move to the nearest bound: a radius of 20 becomes 12, and an
		// animation of -5 becomes 0.
		cornerRadius = Math.clamp(cornerRadius, 0, 12);
		animationMs = Math.clamp(animationMs, 0, 1000);
		if (otherScreens == null) {
			otherScreens = OtherScreens.WIDGETS;
		}
		// A successful parse always carries alpha 0xFF, so a result of 0 can only come from the
		// fallback, meaning the text was not six hex digits.
		if (accentColor == null || parseHex(accentColor, 0) == 0) {
			accentColor = ACCENT_PRESETS[0];
		}
	}

	/** Parses {@code #RRGGBB} (leading {@code #} optional) to opaque ARGB, or {@code fallback} if invalid. */
	public static int parseHex(String hex, int fallback) {
		String s = hex.startsWith("#") ? hex.substring(1) : hex;
		if (s.length() == 6 && s.chars().allMatch(c -> Character.digit(c, 16) >= 0)) {
			// For example, #5B8DEF gives 0xFF5B8DEF, while #5B8DE (five digits) or #GG0000 return
			// the fallback.
			return 0xFF000000 | Integer.parseInt(s, 16);
		}
		return fallback;
	}
}
