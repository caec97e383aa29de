/*
 * Draws the hotbar rail, the offhand slot and a selector whose x position eases toward the
 * selected slot over successive calls. The easing keeps two statics shared across calls: the
 * current selector x and the time of the previous call. Because of this, selection should run once
 * per frame for each step to match real time. Shadows depend on the config flag, and the easing
 * length depends on the config's animation setting.
 */
package com.pelmenia.render;

import com.pelmenia.config.NocturneConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.util.Util;

/**
 * Void Glass dress for the hotbar &mdash; the floating rail, rounded cells, and an accent selector
 * that glides between slots.
 *
 * <p><b>Geometry</b>: the bar's left edge is {@code x}; slot {@code i}'s cell is drawn 18px wide from
 * {@code x + 20i + 2}, on the 20px slot pitch.
 */
public final class ThemedHotbar {

    private static final int SLOTS = 9;
    /** Slot pitch; each cell is drawn 2px narrower. */
    private static final int SLOT_SIZE = 20;

    private ThemedHotbar() {}

    /**
     * NaN until the first selection call, which snaps straight to the target.
     */
    private static float selectionX = Float.NaN;
    /**
     * 0 means there was no previous call, so the first step uses a time delta of 0.
     */
    private static long lastFrame;

    /** The floating rail &mdash; a single round panel ("floating dock"). */
    public static void bar(GuiGraphicsExtractor g, int x, int y, int width, int height) {
        float r = Theme.radius();
        if (NocturneConfig.get().shadows) {
            RoundedRects.shadow(g, x, y, width, height, r, 2, 0.35f);
        }
        RoundedRects.fill(g, x, y, width, height, r, Theme.withAlpha(0xFF181B22, 0.82f));
        RoundedRects.outline(g, x, y, width, height, r, 0x1AFFFFFF);
        // One dim rounded cell per slot.
        int cell = Theme.withAlpha(0xFF252A34, 0.55f);
        for (int i = 0; i < SLOTS; i++) {
            // Cell i starts at x + 2 + 20i and is 18 px wide, leaving 2 px between cells; the cell
            // radius is kept at least 1.
            RoundedRects.fill(g, x + 2 + i * SLOT_SIZE, y + 2, SLOT_SIZE - 2, SLOT_SIZE - 2, Math.max(1f, r - 2f), cell);
        }
    }

    /** The gliding selector. {@code x} is the target slot's left edge, {@code y} its top. */
    public static void selection(GuiGraphicsExtractor g, int x, int y) {
        int animated = animate(x);
        // Accent-tinted fill plus an accent ring.
        float r = Theme.radius();
        // Drawn at the eased x rather than the target, 22 px square and one pixel in from the
        // given corner.
        RoundedRects.fill(g, animated + 1, y + 1, SLOT_SIZE + 2, SLOT_SIZE + 2, r, Theme.withAlpha(Theme.accent(), 0.22f));
        RoundedRects.outline(g, animated + 1, y + 1, SLOT_SIZE + 2, SLOT_SIZE + 2, r, Theme.accent());
    }

    /**
     * The offhand slot as its own small floating dock. On the right side it is shifted 7px right of
     * {@code x}.
     */
    public static void offhand(GuiGraphicsExtractor g, int x, int y, boolean leftSide) {
        int slotX = leftSide ? x : x + 7;
        float r = Theme.radius();
        if (NocturneConfig.get().shadows) {
            RoundedRects.shadow(g, slotX, y + 1, SLOT_SIZE + 2, SLOT_SIZE + 2, r, 2, 0.35f);
        }
        RoundedRects.fill(g, slotX, y + 1, SLOT_SIZE + 2, SLOT_SIZE + 2, r, Theme.withAlpha(0xFF181B22, 0.82f));
        RoundedRects.outline(g, slotX, y + 1, SLOT_SIZE + 2, SLOT_SIZE + 2, r, 0x1AFFFFFF);
    }

    private static int animate(int target) {
        long now = Util.getMillis();
        // Deltas are capped at 250 ms, so after a pause the selector moves at most one 250 ms step
        // rather than arriving at once.
        long dt = lastFrame == 0L ? 0L : Math.min(now - lastFrame, 250L);
        lastFrame = now;
        int duration = NocturneConfig.get().animationMs;
        if (Float.isNaN(selectionX) || duration <= 0 || Math.abs(target - selectionX) > 180f) {
            selectionX = target; // first frame, animations off, or a jump across most of the bar
        } else {
            // Exponential ease that does not depend on frame rate: the remaining gap is multiplied
            // by exp(-3 dt / duration). Example: duration 150 ms and dt 16 ms give k of about
            // 0.274, so a little over a quarter of the gap closes this frame.
            float k = 1f - (float) Math.exp(-3.0 * dt / duration);
            selectionX += (target - selectionX) * k;
            // Snapping under half a pixel ends the approach, which would otherwise never land on
            // the target exactly.
            if (Math.abs(target - selectionX) < 0.5f) {
                selectionX = target;
            }
        }
        // Rounded to whole GUI pixels for drawing, while the float keeps the sub-pixel progress
        // between calls.
        return Math.round(selectionX);
    }
}
