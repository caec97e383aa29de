/*
 * Draws rounded rectangles, 1-pixel rounded outlines and layered shadows using only plain
 * rectangle fills on a GuiGraphicsExtractor. Each public method pushes the pose and scales it by
 * one over the GUI scale. It then converts GUI coordinates to device pixels, clamps the radius
 * through radiusPx, calls a pixel-level body and pops the pose. Corner shapes come from per-radius
 * inset tables in a static array. Each table is computed the first time its radius is asked for
 * and reused by every later call.
 */
package com.pelmenia.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.joml.Matrix3x2fStack;

/**
 * Anti-aliased rounded-rectangle primitives for the {@link GuiGraphicsExtractor}, with soft drop shadows.
 * Vanilla only draws sharp axis-aligned quads / blits, so these stack full-width strips plus per-row
 * corner insets straight into the GUI buffer, drawing partially covered edge pixels with a faded colour.
 * Everything is drawn in device pixels by scaling the pose down by the GUI scale.
 */
public final class RoundedRects {

    private RoundedRects() {}

    /** Largest corner radius (device px) the per-radius inset tables are built for. */
    private static final int MAX_RADIUS_PX = 64;

    /** Shared inset tables indexed by radius. */
    private static final float[][] INSETS = new float[MAX_RADIUS_PX + 1][];

    /**
     * Per-row horizontal inset (from the box's outer edge) for a corner of the given radius. Entry
     * {@code i} is the distance from the box's left/right edge going inward on the row {@code i}
     * pixels from the box's top/bottom (so {@code i == 0} is the outermost, widest-inset row).
     * Built lazily per radius and shared. Callers must pass a radius in
     * {@code [0, MAX_RADIUS_PX]} (guaranteed via {@link #radiusPx}).
     */
    private static float[] insets(int r) {
        // Example for r = 4: the insets for rows 0 to 3 are about 2.064, 0.878, 0.292 and 0.031. A
        // radius of 0 yields an empty table.
        float[] table = INSETS[r];
        if (table == null) {
            // One entry per corner row; rows from r onward belong to the straight sides and need
            // no inset.
            table = new float[r];
            for (int row = 0; row < r; row++) {
                // Row centre sits (r - row - 0.5) px above the flat tangent line at y = 0.
                float dy = r - row - 0.5f;
                // Horizontal positive-quadrant circle: x = r - sqrt(r^2 - (r-row-0.5)^2).
                table[row] = r - (float) Math.sqrt((double) r * r - (double) dy * dy);
            }
            INSETS[r] = table;
        }
        return table;
    }

    /** Vanilla GUI scale, at least 1: the number of device pixels per GUI pixel. */
    private static int unit() {
        // Kept at least 1, so the callers' 1/s scale never divides by zero.
        return Math.max(1, Minecraft.getInstance().getWindow().getGuiScale());
    }

    /**
     * A filled rounded rect. The pose is scaled by the GUI scale so coordinates and radius are in
     * device pixels; edges carry the anti-aliased corner transition.
     */
    public static void fill(GuiGraphicsExtractor g, int x, int y, int width, int height, float radius, int color) {
        // Empty boxes and fully transparent colours draw nothing and never touch the pose.
        if (width <= 0 || height <= 0 || (color >>> 24) == 0) {
            return;
        }
        int s = unit();
        Matrix3x2fStack pose = g.pose();
        pose.pushMatrix();
        // After this scale one unit is one device pixel, so every coordinate below is multiplied
        // by s; at GUI scale 3, a box at x = 10 starts at device x 30.
        pose.scale(1f / s, 1f / s);
        int wPx = width * s;
        int hPx = height * s;
        // The radius is clamped against the device-pixel size, not the GUI size.
        fillPx(g, x * s, y * s, wPx, hPx, radiusPx(radius, s, wPx, hPx), color);
        pose.popMatrix();
    }

    /**
     * A 1px (device) hollow rounded outline: straight edges plus stepped corner arcs.
     */
    public static void outline(GuiGraphicsExtractor g, int x, int y, int width, int height, float radius, int color) {
        if (width <= 0 || height <= 0 || (color >>> 24) == 0) {
            return;
        }
        int s = unit();
        Matrix3x2fStack pose = g.pose();
        pose.pushMatrix();
        pose.scale(1f / s, 1f / s);
        int wPx = width * s;
        int hPx = height * s;
        outlinePx(g, x * s, y * s, wPx, hPx, radiusPx(radius, s, wPx, hPx), color);
        pose.popMatrix();
    }

    /**
     * A soft drop shadow under a rounded rect: stacks up to four progressively larger, translucent black
     * rounded rects (the count taken from {@code spread}), so overlapping layers darken toward the shape.
     */
    public static void shadow(GuiGraphicsExtractor g, int x, int y, int width, int height, float radius, int spread, float opacity) {
        // Only a non-positive opacity returns early; a zero-sized box still draws the grown layers
        // around it.
        if (opacity <= 0f) {
            return;
        }
        int s = unit();
        Matrix3x2fStack pose = g.pose();
        pose.pushMatrix();
        pose.scale(1f / s, 1f / s);
        // A spread outside 1..4 is clamped, so 0 still draws one layer and 10 draws four.
        int layers = Math.clamp(spread, 1, 4);
        int px = x * s;
        // Offset one GUI pixel, that is s device pixels, downward.
        int py = y * s + s; // sit slightly below the element so it reads as a drop shadow
        int pw = width * s;
        int ph = height * s;
        // Opacity is split evenly between the layers, and the floor of 1 keeps a tiny opacity from
        // vanishing. Example: opacity 0.35 over 2 layers gives round(44.625) = 45 per layer.
        int alphaPerLayer = Math.max(1, Math.round(255f * opacity / layers));
        // Alpha goes into the top byte with zero RGB, which makes the colour black.
        int color = alphaPerLayer << 24; // pure black, layered alpha
        int baseR = radiusPx(radius, s, pw, ph);
        // Largest layer first. Each step grows the box by half a GUI pixel, so at s = 2 with 2
        // layers the boxes grow by 2 and then 1 device pixels on every side. The middle is covered
        // by every layer and ends up darkest.
        for (int i = layers; i >= 1; i--) {
            int grow = i * s / 2;
            // The radius grows with the box so the layers stay concentric, capped at the table
            // limit.
            fillPx(g, px - grow, py - grow, pw + 2 * grow, ph + 2 * grow, Math.min(baseR + grow, MAX_RADIUS_PX), color);
        }
        pose.popMatrix();
    }

    /** Radius scaled to device px and clamped so it never exceeds half the (device-px) shape dimension. */
    private static int radiusPx(float radius, int s, int wPx, int hPx) {
        // Example: radius 4 at s = 2 is 8 device px, but a 10 by 6 GUI box is 20 by 12 px, so the
        // cap is 6. The cap stops the top and bottom corner rows from overlapping and keeps the
        // index inside INSETS.
        int r = Math.round(radius * s);
        return Math.clamp(r, 0, Math.min(MAX_RADIUS_PX, Math.min(wPx, hPx) / 2));
    }

    /** {@link #fill} body in final device-pixel coordinates (the pose is already scaled by the unit). */
    private static void fillPx(GuiGraphicsExtractor g, int x, int y, int w, int h, int r, int color) {
        if (r <= 0) {
            // No corner rows, so one rectangle covers the whole box.
            g.fill(x, y, x + w, y + h, color);
            return;
        }
        // Central band fully covered (no insets at all).
        g.fill(x, y + r, x + w, y + h - r, color);

        float[] rowInsets = insets(r);
        for (int row = 0; row < r; row++) {
            float inset = rowInsets[row];
            // Rounding the inset up gives the first fully covered column, and the column before it
            // is the partial one. Example for r = 4, row 0: inset 2.064 gives full 3 and coverage
            // 0.936, so column 3 onward is solid and column 2 is faded.
            int full = (int) Math.ceil(inset);
            float coverage = full - inset; // partial coverage of the edge pixel, in [0, 1)
            int top = y + row;
            // The bottom rows mirror the top ones, so all four corners share one inset per row.
            int bottom = y + h - 1 - row;
            // Solid part of this row between the rounded-up insets; the partially covered pixel just
            // outside it is drawn faded by its coverage.
            g.fill(x + full, top, x + w - full, top + 1, color);
            g.fill(x + full, bottom, x + w - full, bottom + 1, color);
            // Coverage of 0.03 or less is skipped as invisible. The full > 0 test keeps the faded
            // pixel inside the box, since with full = 0 it would land at x - 1.
            if (coverage > 0.03f && full > 0) {
                int edge = Theme.fade(color, coverage);
                // Four mirrored edge pixels: the left and right ends of the top row, then of the
                // bottom row.
                g.fill(x + full - 1, top, x + full, top + 1, edge);
                g.fill(x + w - full, top, x + w - full + 1, top + 1, edge);
                g.fill(x + full - 1, bottom, x + full, bottom + 1, edge);
                g.fill(x + w - full, bottom, x + w - full + 1, bottom + 1, edge);
            }
        }
    }

    /**
     * {@link #outline} body in final device-pixel coordinates (the pose is already scaled by the unit).
     * On each corner row the ring spans from the outer arc's inset to the inner arc (the disc of radius
     * {@code r - 1}), so the interior stays hollow. All insets come from {@link #insets}, indexed
     * by row-from-the-flat-edges.
     */
    private static void outlinePx(GuiGraphicsExtractor g, int x, int y, int w, int h, int r, int color) {
        if (r <= 1) {
            // Too small for an arc: plain 1px frame rects.
            g.fill(x, y, x + w, y + 1, color);
            g.fill(x, y + h - 1, x + w, y + h, color);
            g.fill(x, y + 1, x + 1, y + h - 1, color);
            g.fill(x + w - 1, y + 1, x + w, y + h - 1, color);
            return;
        }
        // The straight edges stop r pixels short of each corner; the corner rows below fill the
        // gap.
        g.fill(x + r, y, x + w - r, y + 1, color);
        g.fill(x + r, y + h - 1, x + w - r, y + h, color);
        g.fill(x, y + r, x + 1, y + h - r, color);
        g.fill(x + w - 1, y + r, x + w, y + h - r, color);
        float[] outer = insets(r);
        // The inner arc sits one pixel inside the outer one, so outer row k pairs with inner row k
        // - 1 and the inner inset is shifted by 1.
        float[] inner = insets(r - 1);
        for (int row = 0; row < r; row++) {
            // Ring pixels on this row: from the outer arc's inset up to the inner arc's inset; hollow beyond.
            int from = (int) Math.floor(outer[row]);
            // Row 0 (the flat tangent edge) runs all the way to r, where the straight edge starts.
            int to = row == 0 ? r : Math.max(from + 1, (int) Math.ceil(1 + inner[row - 1]));
            // Keeps each segment inside the r by r corner square, so row 0 meets the straight edge
            // at x + r without overlapping it.
            to = Math.min(to, r);
            // Example for r = 4: rows 0 to 3 cover corner columns 2..3, 0..2, 0..1 and 0..1.
            if (to > from) {
                int top = y + row;
                int bottom = y + h - 1 - row;
                g.fill(x + from, top, x + to, top + 1, color);
                g.fill(x + w - to, top, x + w - from, top + 1, color);
                g.fill(x + from, bottom, x + to, bottom + 1, color);
                g.fill(x + w - to, bottom, x + w - from, bottom + 1, color);
            }
        }
    }
}
