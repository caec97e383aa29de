/*
 * Decides whether the themed widgets and background apply to a screen, and which menu target the
 * screen matched. The verdict is kept in a single slot keyed by screen identity and config
 * revision. Each public screen query calls refresh first, which recomputes only when either part
 * of that key changes. Because only the latest screen is kept, alternating between two screens
 * recomputes each time. The HUD, hotbar and loading queries read the config directly without
 * caching.
 */
package com.pelmenia.screen;

import com.pelmenia.config.MenuTarget;
import com.pelmenia.config.NocturneConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.jspecify.annotations.Nullable;

/**
 * The single render-time theme switchboard — one answer to "is Nocturne's UI
 * painted right now, and how much of it?".
 *
 * <p>Themed surfaces (screens, HUD bars, the hotbar) ask THIS class instead of
 * re-deriving the config flags, so the master switch means one thing everywhere.
 *
 * <p>The screen answers are read many times per frame, so they are cached against
 * a key of (screen, config revision): menu matching and the config lookup run once
 * per screen or once per settings change, never per frame.
 */
public final class ThemeGate {
    private ThemeGate() {
    }

    @Nullable
    private static Screen cachedScreen;
    /**
     * With cachedScreen starting null, the first refresh always recomputes, because every caller
     * passes a non-null screen.
     */
    private static int cachedRevision = -1;
    @Nullable
    private static MenuTarget cachedTarget;
    private static boolean cachedWidgets;
    private static boolean cachedBackground;

    private static void refresh(final Screen screen) {
        final int rev = NocturneConfig.revision();

        // The screen is compared by identity, so a new instance of the same screen class is
        // evaluated again.
        if (screen == cachedScreen && rev == cachedRevision) {
            return;
        }

        final NocturneConfig config = NocturneConfig.get();
        final MenuTarget target = MenuTarget.match(screen);
        final boolean widgets;
        final boolean background;

        if (!config.enabled) {
            // With the master switch off, both passes are off for every screen.
            widgets = background = false;
        } else if (target != null) {
            // The per-menu verdict gates BOTH passes — kill a menu and it keeps its
            // vanilla widgets along with its vanilla background.
            background = config.isMenuEnabled(target);
            widgets = background;
        } else {
            // Unknown screens follow the other-screens setting.
            widgets = config.otherScreens != NocturneConfig.OtherScreens.OFF;
            background = config.otherScreens == NocturneConfig.OtherScreens.FULL;
        }

        // All five fields are written together so they always describe the same key.
        cachedScreen = screen;
        cachedRevision = rev;
        cachedTarget = target;
        cachedWidgets = widgets;
        cachedBackground = background;
    }

    /** Paint Nocturne's PER-WIDGET pass on this screen? */
    public static boolean widgets(@Nullable final Screen screen) {
        // A null screen returns false without touching the cache.
        if (screen == null) {
            return false;
        }

        refresh(screen);
        return cachedWidgets;
    }

    /** Paint Nocturne's background on this screen? */
    public static boolean background(@Nullable final Screen screen) {
        if (screen == null) {
            return false;
        }

        refresh(screen);
        return cachedBackground;
    }

    /** Widget verdict for whatever screen is currently open. */
    public static boolean currentScreenWidgets() {
        // When no screen is open, this returns false.
        return widgets(Minecraft.getInstance().gui.screen());
    }

    /** Does this screen get the themed background and match the given menu target? */
    public static boolean isTarget(@Nullable final Screen screen, final MenuTarget target) {
        if (screen == null) {
            return false;
        }

        refresh(screen);
        // This requires the themed background as well, so a pause menu that has been switched off
        // never counts as the PAUSE target.
        return cachedBackground && cachedTarget == target;
    }

    /** Theme on AND the loading menu enabled. */
    public static boolean loadingOverlay() {
        // The remaining checks read the config on each call and also require the master switch.
        final NocturneConfig config = NocturneConfig.get();
        return config.enabled && config.isMenuEnabled(MenuTarget.LOADING);
    }

    /** HUD health/hunger/xp bars on? */
    public static boolean hudBars() {
        final NocturneConfig config = NocturneConfig.get();
        return config.enabled && config.hudBars;
    }

    /** Themed hotbar on? */
    public static boolean hotbar() {
        final NocturneConfig config = NocturneConfig.get();
        return config.enabled && config.hotbar;
    }
}
