/*
 * Builds a transparent icon from the vanilla recipe-book button texture and caches it behind a
 * dirty flag. get() rebuilds only when flagged: it reads the image through the resource manager,
 * strips it in place and registers it under a fixed identifier. Stripping runs two passes over the
 * same pixels. A flood fill from the border clears connected neutral pixels, then a sweep clears
 * opaque pixels left with no opaque 4-neighbour. width() and height() report the size recorded by
 * the last build.
 */
package com.pelmenia.render;

import com.mojang.blaze3d.platform.NativeImage;
import com.pelmenia.NocturneClient;

import java.io.InputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/**
 * The recipe-book toggle as a <b>flat, transparent icon</b> built from vanilla's
 * {@code recipe_book/button.png}:
 *
 * <ol>
 *   <li>drop everything <em>connected</em> to the border that's neutral (near-grey or transparent)
 *       &mdash; a flood-fill, so the frame goes while coloured pixels stop the spread;
 *   <li>drop every opaque pixel left with no opaque 4-neighbour.
 * </ol>
 *
 * Neutral = near-grey (max&minus;min &lt; {@link #NEUTRAL_SPREAD}) or fully transparent. The result is
 * registered as a dynamic texture each time the icon is rebuilt.
 */
public final class RecipeBookIcon {

    private RecipeBookIcon() {}

    private static final Identifier SOURCE =
            Identifier.withDefaultNamespace("textures/gui/sprites/recipe_book/button.png");
    private static final Identifier ICON = Identifier.fromNamespaceAndPath("nocturne", "generated/recipe_book_icon");

    /** A pixel is neutral (frame/noise/mark) when max(r,g,b)&minus;min(r,g,b) is under this. */
    private static final int NEUTRAL_SPREAD = 10;

    /**
     * Starts true so the first get() builds; invalidate sets it again so the next get() rebuilds.
     */
    private static boolean dirty = true;
    /**
     * Result of the last build: ICON on success, null when the build threw.
     */
    @Nullable private static Identifier current;
    /**
     * Written during build before the texture is registered; both read 0 until an image has been
     * read and cut.
     */
    private static int width;
    private static int height;

    /** Marks the icon for rebuild; {@link #get} rebuilds it on the next call. */
    public static void invalidate() {
        dirty = true;
    }

    /**
     * The icon texture, rebuilt if it was invalidated, or {@code null} if the source can't be read &mdash;
     * the caller then leaves vanilla's own sprite untouched.
     */
    @Nullable
    public static Identifier get() {
        if (dirty) {
            // Cleared before building, so a failed build is not retried on every call; it runs
            // again only after another invalidate().
            dirty = false;
            current = build();
        }
        return current;
    }

    /** Icon width in pixels (the source image's width). */
    public static int width() {
        return width;
    }

    /** Icon height in pixels (the source image's height). */
    public static int height() {
        return height;
    }

    /** Reads the vanilla button face, cuts the frame and the isolated pixels, registers the icon. */
    @Nullable
    private static Identifier build() {
        Minecraft mc = Minecraft.getInstance();
        // The stream is closed by try-with-resources; any exception while reading, cutting or
        // registering lands in the catch and yields null.
        try (InputStream in = mc.getResourceManager().open(SOURCE)) {
            NativeImage image = NativeImage.read(in);
            cutFrame(image);
            width = image.getWidth();
            height = image.getHeight();
            // Every rebuild registers under the same ICON identifier, so the value get() returns
            // on success is the same each time.
            mc.getTextureManager().register(ICON, new DynamicTexture(() -> "nocturne recipe book icon", image));
            return ICON;
        } catch (Exception e) {
            NocturneClient.LOGGER.warn("Nocturne: couldn't build recipe-book icon, using vanilla button", e);
            return null;
        }
    }

    /** Transparentises the frame (border flood-fill) and isolated leftover pixels, in place. */
    private static void cutFrame(NativeImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        // Pixel index i stands for (i % w, i / w), that is i = y * w + x; removed marks the pixels
        // the flood fill has claimed.
        boolean[] removed = new boolean[w * h];
        int[] stack = new int[w * h * 4 + 4]; // each removed pixel pushes at most four neighbours
        int top = 0;
        // Corner pixels are pushed twice, once by each loop; the removed check on pop makes the
        // second visit do nothing.
        for (int x = 0; x < w; x++) { // seed every border pixel; neutrality is checked when popped
            stack[top++] = x;
            stack[top++] = (h - 1) * w + x;
        }
        for (int y = 0; y < h; y++) {
            stack[top++] = y * w;
            stack[top++] = y * w + w - 1;
        }
        while (top > 0) { // spread through neutral pixels (4-connectivity); coloured pixels block it
            int i = stack[--top];
            // Claimed or coloured pixels are skipped, so coloured pixels act as walls and each
            // pixel is expanded at most once.
            if (removed[i] || !neutral(image.getPixel(i % w, i / w))) {
                continue;
            }
            removed[i] = true;
            int x = i % w;
            int y = i / w;
            // The x and y bounds tests keep an index from wrapping onto the previous or next row.
            if (x > 0) stack[top++] = i - 1;
            if (x < w - 1) stack[top++] = i + 1;
            if (y > 0) stack[top++] = i - w;
            if (y < h - 1) stack[top++] = i + w;
        }
        for (int i = 0; i < removed.length; i++) {
            if (removed[i]) {
                image.setPixel(i % w, i / w, 0); // fully transparent
            }
        }
        // Order does not matter here: a pixel is cleared only when none of its neighbours is
        // opaque, so clearing it cannot change another pixel's test. Two touching stray pixels
        // keep each other and survive.
        for (int y = 0; y < h; y++) { // clear opaque pixels that have no opaque 4-neighbour
            for (int x = 0; x < w; x++) {
                if (opaque(image, x, y) && !opaque(image, x - 1, y) && !opaque(image, x + 1, y)
                        && !opaque(image, x, y - 1) && !opaque(image, x, y + 1)) {
                    image.setPixel(x, y, 0);
                }
            }
        }
    }

    /** Whether a pixel is neutral (near-grey, or already transparent) &mdash; so the flood-fill removes it. */
    private static boolean neutral(int pixel) {
        // Transparent pixels count as neutral whatever their RGB, so the fill runs through empty
        // areas as well as the grey frame.
        if (pixel >>> 24 == 0) {
            return true;
        }
        int r = pixel >> 16 & 0xFF;
        int g = pixel >> 8 & 0xFF;
        int b = pixel & 0xFF;
        // Example: (120, 125, 128) has a spread of 8 and is neutral; (200, 150, 50) has a spread
        // of 150 and blocks the fill. The test treats the three channels alike, so their order
        // does not matter.
        return Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) < NEUTRAL_SPREAD;
    }

    /** Whether {@code (x, y)} lies inside the image and has a non-zero alpha; off-image counts as not opaque. */
    private static boolean opaque(NativeImage image, int x, int y) {
        // Because off-image pixels count as not opaque, a pixel on the image edge is judged only
        // by its neighbours inside the image.
        return x >= 0 && y >= 0 && x < image.getWidth() && y < image.getHeight() && image.getPixel(x, y) >>> 24 != 0;
    }
}
