/*
 * Draws chat components in one of two fixed theme colours without a shadow, either at a position
 * or centred on an x coordinate.
 */
package com.pelmenia.render;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/**
 * Theme-coloured text rendering: primary or muted colour, drawn without a shadow.
 */
public final class ThemedText {
    private ThemedText() {
    }

    public static void draw(GuiGraphicsExtractor g, Font font, Component text, int x, int y, boolean muted) {
        g.text(font, text, x, y, muted ? 0xFF8B919C : 0xFFE8EAED, false);
    }

    public static void centered(GuiGraphicsExtractor g, Font font, Component text, int centerX, int y, boolean muted) {
        // Integer division rounds half the text width down, so odd widths sit one pixel toward the
        // right of true centre.
        g.text(font, text, centerX - font.width(text) / 2, y, muted ? 0xFF8B919C : 0xFFE8EAED, false);
    }
}
