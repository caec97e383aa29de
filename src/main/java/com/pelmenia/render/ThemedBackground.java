/*
 * Paints vertical gradients with fillGradient, taking the top and bottom colours through
 * Theme.withAlpha with an opacity factor each. The three entry points differ only in the rectangle
 * and those factors. titleOverlay also scales every factor by its alpha argument and adds a top
 * band that fades to zero.
 */
package com.pelmenia.render;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Gradient backdrops in the Void Glass idiom - a smooth vertical band between the two surface tones.
 */
public final class ThemedBackground {

    private ThemedBackground() {}

    /**
     * A floating menu panel: gradient between the two surface tones, its opacity keeping in-world menus
     * see-through and the title screen dense.
     */
    public static void menu(GuiGraphicsExtractor g, int x, int y, int width, int height, boolean inWorld) {
        // In-world menus get factors of 0.72 to 0.86 and other menus 0.80 to 0.94, so in both
        // cases the bottom is the more opaque end.
        float top = inWorld ? 0.72f : 0.80f;
        float bottom = inWorld ? 0.86f : 0.94f;
        g.fillGradient(x, y, x + width, y + height, Theme.withAlpha(0xFF101216, top), Theme.withAlpha(0xFF0A0B0E, bottom));
    }

    /** Full-screen in-game backdrop - a vertical void-glass gradient. */
    public static void inGame(GuiGraphicsExtractor g, int width, int height) {
        g.fillGradient(0, 0, width, height,
                Theme.withAlpha(0xFF101216, 0.62f), Theme.withAlpha(0xFF0A0B0E, 0.78f));
    }

    /**
     * Main-menu backdrop: a translucent wash that lets the panorama show, plus a short band at the top
     * - faded by {@code alpha} so it dissolves out with the rest of the menu.
     */
    public static void titleOverlay(GuiGraphicsExtractor g, int width, int height, float alpha) {
        // Full-screen wash keeps the title content legible but lets the panorama show through.
        g.fillGradient(0, 0, width, height,
                Theme.withAlpha(0xFF101216, 0.45f * alpha), Theme.withAlpha(0xFF0A0B0E, 0.78f * alpha));
        // Soft band at the top, fading out downward.
        int band = Math.max(24, height / 6);
        // The band is a sixth of the screen height but never under 24 px, for example 40 at height
        // 240 and 24 at height 100. Its bottom colour 0 is fully transparent, so the band fades
        // out downward.
        g.fillGradient(0, 0, width, band, Theme.withAlpha(0xFF0A0B0E, 0.35f * alpha), 0);
    }
}
