/*
 * Draws a rounded panel with an optional shadow, a translucent fill and an outline, all scaled by
 * one opacity value; around() pads a content rectangle by PADDING on every side first.
 */
package com.pelmenia.render;

import com.pelmenia.config.NocturneConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * The rounded frame behind content regions so they sit in the Void Glass identity.
 */
public final class ThemedPanel {

    /** Breathing room around content kept inside the frame. */
    public static final int PADDING = 8;

    private ThemedPanel() {}

    /** Paints the rounded panel frame. {@code opacity} fades it (0..1) with the surrounding widgets. */
    public static void draw(GuiGraphicsExtractor g, int x, int y, int width, int height, float opacity) {
        // Two GUI pixels rounder than the Theme.radius() used by the button and slider bodies.
        float r = Theme.radius() + 2f;
        if (NocturneConfig.get().shadows) {
            // Three shadow layers, against the single layer under buttons.
            RoundedRects.shadow(g, x, y, width, height, r, 3, 0.35f * opacity);
        }
        RoundedRects.fill(g, x, y, width, height, r, Theme.withAlpha(0xFF181B22, 0.82f * opacity));
        RoundedRects.outline(g, x, y, width, height, r, Theme.fade(0x1AFFFFFF, opacity));
    }

    /** A panel enclosing the rect from {@code (left, top)} to {@code (right, bottom)} padded {@link #PADDING}px. */
    public static void around(GuiGraphicsExtractor g, int left, int top, int right, int bottom, float opacity) {
        // Example: content from (10, 20) to (110, 70) gives a panel at (2, 12) measuring 116 by
        // 66.
        draw(g, left - PADDING, top - PADDING, right - left + PADDING * 2, bottom - top + PADDING * 2, opacity);
    }
}
