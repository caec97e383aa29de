/*
 * Draws an option slider behind vanilla's label in layers: an optional shadow, the track, an
 * accent fill up to the handle's centre, an outline and a rounded handle. The widget's alpha
 * applies to every colour. The handle position maps value across the width minus the handle, and
 * hover brightens the fill, the outline and the handle.
 */
package com.pelmenia.render;

import com.pelmenia.config.NocturneConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;

/** Themed backdrop for option sliders; keeps vanilla label/handle placement intact. */
public final class ThemedSlider {

    /** Width of the value handle. */
    private static final int HANDLE_WIDTH = 8;

    private ThemedSlider() {}

    /** Paints the slider track: fill up to the handle, outline, and a rounded handle. */
    public static void draw(GuiGraphicsExtractor g, AbstractWidget widget, double value, float hover) {
        int x = widget.getX();
        int y = widget.getY();
        int width = widget.getWidth();
        int height = widget.getHeight();
        float alpha = widget.getAlpha();
        float r = Theme.radius();
        boolean active = widget.isActive();

        if (NocturneConfig.get().shadows && active) {
            RoundedRects.shadow(g, x, y, width, height, r, 1, 0.30f * alpha);
        }

        RoundedRects.fill(g, x, y, width, height, r, Theme.fade(active ? 0xFF252A34 : 0xFF1C1F26, alpha));

        // Value 0 puts the handle at the left edge and 1 at width - 8. Example: value 0.5 on width
        // 150 gives an offset of 71; the cast truncates toward zero.
        int handleX = x + (int) (value * (width - HANDLE_WIDTH));
        // Translucent accent fill from the track's start to the handle's centre.
        int fillWidth = (handleX + HANDLE_WIDTH / 2) - x;
        // The fill reaches the handle's centre, which is 71 + 4 = 75 px in the example; its alpha
        // rises from 0.22 to 0.35 as hover goes from 0 to 1. Disabled sliders show no fill.
        if (active && fillWidth > 0) {
            RoundedRects.fill(g, x, y, fillWidth, height, r,
                    Theme.withAlpha(Theme.accent(), (0.22f + 0.13f * hover) * alpha));
        }

        // Same outline rule as the button, without the highlighted case.
        int border = widget.isFocused() && active ? Theme.accent()
                : Theme.lerp(0x1AFFFFFF, 0x33FFFFFF, hover);
        RoundedRects.outline(g, x, y, width, height, r, Theme.fade(border, alpha));

        int handle = active ? Theme.lerp(0xFF8B919C, 0xFFE8EAED, hover) : 0xFF343B49;
        // The handle is inset 1 px on each side and 3 px at top and bottom, so it is 6 px wide and
        // height - 6 tall. RoundedRects clamps its radius of 3 to half of that when the slider is
        // short.
        RoundedRects.fill(g, handleX + 1, y + 3, HANDLE_WIDTH - 2, height - 6, 3f, Theme.fade(handle, alpha));
    }
}
