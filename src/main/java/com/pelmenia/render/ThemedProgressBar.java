/*
 * Draws a progress bar as three rounded layers in order: the track, an accent fill from the left,
 * and the outline. Alpha scales every colour, and the radius is half the height so the ends come
 * out round.
 */
package com.pelmenia.render;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * A rounded track with an accent fill &mdash; a flat progress rectangle, rounded to the Void Glass idiom.
 */
public final class ThemedProgressBar {

    private ThemedProgressBar() {}

    /**
     * Draws the track and fill. {@code progress} is clamped to {@code [0, 1]}; a non-empty fill is at least
     * one bar-height wide (capped at the width) so a sliver still reads as a pill.
     */
    public static void draw(GuiGraphicsExtractor g, int x, int y, int width, int height, float progress, float alpha) {
        if (width <= 0 || height <= 0 || alpha <= 0f) {
            return;
        }
        float radius = height / 2f;
        RoundedRects.fill(g, x, y, width, height, radius, Theme.withAlpha(0xFF252A34, 0.90f * alpha));
        // Progress outside 0..1 is clamped, so a negative value draws no fill.
        int filled = Math.round(width * Math.clamp(progress, 0f, 1f));
        if (filled > 0) {
            // Example: width 100, height 6 and progress 0.03 give filled = 3, but the fill is
            // drawn 6 px wide so its rounded ends do not collapse.
            RoundedRects.fill(g, x, y, Math.max(filled, Math.min(width, height)), height, radius,
                    Theme.fade(Theme.accent(), alpha));
        }
        // The outline is drawn last so it sits over the fill's edge.
        RoundedRects.outline(g, x, y, width, height, radius, Theme.fade(0x1AFFFFFF, alpha));
    }
}
