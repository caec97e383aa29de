/*
 * Draws a button body in fixed layers through RoundedRects: an optional shadow, a rounded fill, an
 * outline, then a hover bar, with the widget's alpha applied to every colour. The caller supplies
 * the animated hover amount, which blends the fill and outline colours and sets the bar's length.
 * Inactive widgets skip the shadow and the bar and use a fixed fill.
 */
package com.pelmenia.render;

import com.pelmenia.config.NocturneConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;

/**
 * Draws one themed button, and the two cosmetic details that make it alive: a soft drop shadow and a
 * hover accent bar.
 */
public final class ThemedButton {

    private ThemedButton() {}

    /**
     * Paints a button's shadow, fill, outline, and hover bar, animating fill brightness and the width
     * of the hover bar from {@code hover} (0..1). Vanilla's label sits on top of this.
     *
     * @param widget      the button being painted
     * @param hover       animated hover amount in {@code [0, 1]}
     * @param highlighted whether the button gets a stronger outline even without hover
     */
    public static void drawBody(GuiGraphicsExtractor g, AbstractWidget widget, float hover, boolean highlighted) {
        int x = widget.getX();
        int y = widget.getY();
        int width = widget.getWidth();
        int height = widget.getHeight();
        float alpha = widget.getAlpha();
        float r = Theme.radius();
        boolean active = widget.isActive();

        // Subtle drop shadow (corner-radius-aware), config-gated.
        if (NocturneConfig.get().shadows && active) {
            // A spread of 1 means a single shadow layer.
            RoundedRects.shadow(g, x, y, width, height, r, 1, 0.30f * alpha);
        }

        // Hover 0 gives the first colour and 1 the second; a disabled widget ignores hover.
        int body = active
                ? Theme.lerp(0xFF252A34, 0xFF343B49, hover)
                : 0xFF1C1F26;
        RoundedRects.fill(g, x, y, width, height, r, Theme.fade(body, alpha));

        // Focus on an active widget wins. A highlighted widget uses a hover of at least 0.6, so
        // its outline stays brighter even when not hovered.
        int border = widget.isFocused() && active ? Theme.accent()
                : Theme.lerp(0x1AFFFFFF, 0x33FFFFFF, highlighted ? Math.max(hover, 0.6f) : hover);
        RoundedRects.outline(g, x, y, width, height, r, Theme.fade(border, alpha));

        // Hover accent bar, grown from the centre so the hover state has motion.
        if (active && hover > 0.01f) {
            // Keeps the bar clear of the rounded corners. Example: width 200 and r = 3 give an
            // inset of 5 and a maxHalf of 95, so hover 0.5 gives a half-width of 48 and the bar
            // spans 96 px around the centre.
            int inset = Math.round(r) + 2;
            int maxHalf = Math.max(0, (width / 2) - inset);
            int half = Math.round(maxHalf * hover);
            if (half > 0) {
                int cx = x + width / 2;
                // One pixel tall, one row above the bottom edge, and faded by hover as well as
                // alpha.
                g.fill(cx - half, y + height - 2, cx + half, y + height - 1, Theme.fade(Theme.accent(), alpha * hover));
            }
        }
    }
}
