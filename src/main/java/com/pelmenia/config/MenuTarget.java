/*
 * Maps open screens to skinnable menu groups. Each constant names its screens by class name. match
 * walks the constants in declaration order, lazily resolving and caching each one's classes, and
 * returns the first constant with a class that is the screen's class or a supertype of it. Names
 * that fail to load simply drop out of the cached array. The config uses each constant's id and
 * default flag for its per-menu toggles.
 */
package com.pelmenia.config;

import com.pelmenia.NocturneClient;

import java.util.Arrays;
import java.util.Objects;

import net.minecraft.client.gui.screens.Screen;

import org.jspecify.annotations.Nullable;

/**
 * One entry per screen Nocturne knows how to skin. A screen matches the first
 * target that lists its class or one of its superclasses. Class names are
 * strings so a missing class is skipped instead of causing a crash.
 */
public enum MenuTarget {
	TITLE("title", true,
			"net.minecraft.client.gui.screens.TitleScreen"),
	PAUSE("pause", true,
			"net.minecraft.client.gui.screens.PauseScreen"),
	OPTIONS("options", true,
			"net.minecraft.client.gui.screens.options.OptionsScreen"),
	VIDEO("video", true,
			"net.minecraft.client.gui.screens.options.VideoSettingsScreen"),
	CONTROLS("controls", true,
			"net.minecraft.client.gui.screens.options.controls.ControlsScreen",
			"net.minecraft.client.gui.screens.options.controls.KeyBindsScreen"),
	LANGUAGE("language", true,
			"net.minecraft.client.gui.screens.options.LanguageSelectScreen"),
	CONFIG("config", true,
			"com.pelmenia.config.NocturneConfigScreen"),
	/**
	 * This is a broad base class. Since match stops at the first hit in declaration order, it
	 * catches only the subclasses that an earlier constant has not already claimed.
	 */
	OTHER_OPTIONS("other_options", true,
			"net.minecraft.client.gui.screens.options.OptionsSubScreen"),
	MULTIPLAYER("multiplayer", true,
			"net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen"),
	SERVER_EDIT("server_edit", true,
			"net.minecraft.client.gui.screens.ManageServerScreen",
			"net.minecraft.client.gui.screens.DirectJoinServerScreen"),
	WORLDS("worlds", true,
			"net.minecraft.client.gui.screens.worldselection.SelectWorldScreen"),
	CREATE_WORLD("create_world", true,
			"net.minecraft.client.gui.screens.worldselection.CreateWorldScreen"),
	REALMS("realms", true,
			"com.mojang.realmsclient.RealmsMainScreen"),
	LOADING("loading", true,
			"net.minecraft.client.gui.screens.LevelLoadingScreen",
			"net.minecraft.client.gui.screens.ProgressScreen",
			"net.minecraft.client.gui.screens.GenericMessageScreen",
			"net.minecraft.client.gui.screens.ConnectScreen",
			"net.minecraft.client.gui.screens.GenericWaitingScreen",
			"net.minecraft.client.gui.screens.DisconnectedScreen"),
	CONTAINERS("containers", true,
			"net.minecraft.client.gui.screens.inventory.AbstractContainerScreen"),
	MOD_MENU("modmenu", true,
			"com.terraformersmc.modmenu.gui.ModsScreen");

	/** Key used in the config's menu map and in the translation key. */
	public final String id;

	/**
	 * Used when the config's menu map has no entry for this id, both on lookup and when sanitize
	 * fills the map.
	 */
	public final boolean defaultEnabled;

	private final String[] classNames;

	/** Resolved lazily; null before the first {@link #match} call. */
	private @Nullable Class<?>[] resolved;

	MenuTarget(String id, boolean defaultEnabled, String... classNames) {
		this.id = id;
		this.defaultEnabled = defaultEnabled;
		this.classNames = classNames;
	}

	/** Config label: {@code nocturne.menu.<id>}. */
	public String translationKey() {
		return "nocturne.menu." + id;
	}

	/** The target whose styling should apply to {@code screen}, or {@code null}. */
	public static @Nullable MenuTarget match(Screen screen) {
		// The test uses the runtime class, so subclasses of a listed screen match too; a screen
		// that matches nothing gets null.
		Class<?> type = screen.getClass();
		for (MenuTarget target : values()) {
			for (Class<?> c : target.classes()) {
				if (c.isAssignableFrom(type)) {
					return target;
				}
			}
		}
		return null;
	}

	private Class<?>[] classes() {
		Class<?>[] r = resolved;
		// Resolution happens once. The cached array keeps only the classes that loaded, so a
		// missing name is never retried, and a target whose classes are all missing becomes an
		// empty array that matches nothing.
		if (r == null) {
			r = Arrays.stream(classNames)
					.map(MenuTarget::tryLoad)
					.filter(Objects::nonNull)
					.toArray(Class<?>[]::new);
			resolved = r;
		}
		return r;
	}

	private static @Nullable Class<?> tryLoad(String name) {
		try {
			// Passing false skips the static initializers when only testing for presence.
			// LinkageError also covers a class that exists but cannot be linked.
			return Class.forName(name, false, MenuTarget.class.getClassLoader());
		} catch (ClassNotFoundException | LinkageError e) {
			NocturneClient.LOGGER.debug("Nocturne: screen class {} not present, skipping", name);
			return null;
		}
	}
}
