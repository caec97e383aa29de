/*
 * Hooks every screen's init through Fabric. On pause screens that show the menu, it measures the
 * button column once per init. It then attaches an after-background listener that draws a themed
 * panel around that box. The listener asks ThemeGate on every draw, so the panel follows later
 * config changes without a re-init.
 */
package com.pelmenia.screen;

import com.pelmenia.config.MenuTarget;
import com.pelmenia.render.ThemedPanel;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;

/**
 * Registers vanilla-screen decoration: the pause-menu backdrop panel.
 *
 * The pause panel is a themed frame sized to the VISIBLE buttons' extents in
 * the menu button column, drawn after the background only while the pause
 * screen is a themed target.
 */
public final class ScreenHooks {
    /** Menu button column half-width: content plus breathing room either side. */
    private static final int PAUSE_COLUMN_HALF_WIDTH = 110;

    private ScreenHooks() {
    }

    public static void register() {
        ScreenEvents.AFTER_INIT.register(ScreenHooks::afterInit);
    }

    private static void afterInit(Minecraft client, Screen screen, int width, int height) {
        // A pause screen with its menu hidden gets no panel.
        if (screen instanceof PauseScreen pause && pause.showsPauseMenu()) {
            decoratePauseScreen(screen, width);
        }
    }

    private static void decoratePauseScreen(Screen screen, int width) {
        // These start at opposite extremes. If no button qualifies, left stays above right and the
        // check below returns early.
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;

        // Only visible buttons overlapping the centre button column count, so widgets
        // elsewhere on the screen don't stretch the backdrop.
        int centre = width / 2;

        for (AbstractWidget w : Screens.getWidgets(screen)) {
            // A button qualifies if any part of it lies within 110px of the centre. With width 400
            // that range is 90 to 310.
            if (w.visible && w instanceof AbstractButton
                && w.getRight() >= centre - PAUSE_COLUMN_HALF_WIDTH
                && w.getX() <= centre + PAUSE_COLUMN_HALF_WIDTH) {
                left = Math.min(left, w.getX());
                top = Math.min(top, w.getY());
                right = Math.max(right, w.getRight());
                bottom = Math.max(bottom, w.getBottom());
            }
        }

        if (left >= right || top >= bottom) {
            return;
        }

        // The box is copied into effectively final locals because the lambda cannot capture the
        // bounds, which were reassigned in the loop.
        int l = left;
        int t = top;
        int r = right;
        int b = bottom;

        ScreenEvents.afterBackground(screen).register((s, g, mouseX, mouseY, delta) -> {
            if (ThemeGate.isTarget(s, MenuTarget.PAUSE)) {
                // The panel is drawn only when ThemeGate reports the themed background and the
                // PAUSE target.
                ThemedPanel.around(g, l, t, r, b, 1F);
            }
        });
    }
}
