/*
 * Holds two render-thread flags that decide whether GUI colours are rewritten. begin and end
 * bracket a pass: begin sets the tint flag and end clears both flags, while labels() can raise the
 * label flag only while tinting is on. Drawing code routes texture, named-sprite and text colours
 * through textureColour, spriteColour and labelColour, and each returns its input unchanged unless
 * its flag is set. Tinting is a channel-wise multiply by TINT, so a white source comes out as TINT
 * and darker sources come out darker. Label rewriting swaps the RGB of dark colours for a fixed
 * grey.
 */
package com.pelmenia.render;

import net.minecraft.resources.Identifier;

/**
 * Central switchboard for the inventory "always keep the theme" effect: when on, panel-sized textures and
 * a few named sprites are tinted toward the resting surface, and dark item-name colours are lifted to a
 * flat light grey.
 *
 * <p>All choices go through a few predicates rather than being scattered inline, so the policy is defined
 * in one place:
 *
 * <ul>
 *   <li><b>Textures</b> ({@link #textureColour}): any sprite of at least {@link #MIN_PANEL_AREA} px is a
 *       panel body and gets tinted to the resting surface; smaller sprites pass through unchanged.
 *   <li><b>Named sprites</b> ({@link #spriteColour}): the generic slot sprite and the sprites listed in
 *       {@link #TINTED_SPRITE_PREFIXES} are tinted by name, whatever their size.
 *   <li><b>Labels</b> ({@link #labelColour}): while labels are on, a dark text colour is replaced by light
 *       grey &mdash; {@link #labels} is a current-text flag, set around each label by {@code AbstractContainerScreenMixin}.
 * </ul>
 *
 * Drawing is single-threaded per frame (render thread), so the flags are ordinary statics.
 */
public final class InventoryPaint {

    private InventoryPaint() {}

    /**
     * The subtle resting surface that panel/background textures are tinted toward.
     */
    public static final int TINT = 0xFF2E333D;

    /**
     * Smallest sprite area (width &times; height) that counts as a panel and gets tinted; smaller sprites
     * keep their own colour.
     */
    private static final int MIN_PANEL_AREA = 3000;

    /** Light grey that dark item names are replaced with (only its RGB is used). */
    private static final int LABEL_COLOUR = 0xFFB8BDC6;

    /**
     * Set by begin and cleared by end; the texture and sprite hooks check it first, so they
     * rewrite nothing outside a pass.
     */
    private static boolean tinting;
    /**
     * Can only be true while tinting is, because labels(on) ANDs with it and end clears both;
     * labelColour reads only this flag.
     */
    private static boolean labels;

    /** Turns the effect on/off for one frame; always pair with {@link #end()}. */
    public static void begin(boolean tint) {
        tinting = tint;
    }

    /** Turns the effect off again at the end of every pass so other screens paint untouched. */
    public static void end() {
        // Clearing labels here matters because labelColour checks only that flag, so a flag left
        // set would keep greying text after the pass.
        tinting = false;
        labels = false;
    }

    /** Whether the effect is live this frame (i.e. an inventory pass is in progress). */
    public static boolean active() {
        return tinting;
    }

    /** Marks whether the next text colour is an item-name colour; only meaningful while the effect runs. */
    public static void labels(boolean on) {
        // Calling labels(true) before begin(true), or after end(), leaves the flag false, so label
        // rewriting never starts without tinting.
        labels = on && tinting;
    }

    /**
     * GUI texture colour: panel-sized sprites (area &ge; {@link #MIN_PANEL_AREA}) are multiplied by
     * {@link #TINT}; everything smaller is left alone.
     */
    public static int textureColour(int colour, int width, int height) {
        // Example: a 176 by 166 sprite has area 29216 and is tinted, while a 16 by 16 icon (area
        // 256) passes through; the area alone decides.
        return tinting && width * height >= MIN_PANEL_AREA ? multiply(colour, TINT) : colour;
    }

    /**
     * Named-sprite path prefixes (under {@code gui/sprites/}) that are tinted like panel surfaces even
     * though they may fall under the {@link #MIN_PANEL_AREA} gate.
     */
    private static final String[] TINTED_SPRITE_PREFIXES = {
            "container/creative_inventory/tab_",
            "container/creative_inventory/scroller",
            "container/inventory/effect_background",
            "container/enchanting_table/enchantment_slot",
            "container/anvil/text_field",
            "container/stonecutter/recipe",
            "container/stonecutter/scroller",
            "container/loom/pattern",
            "container/loom/scroller",
            "container/crafter/disabled_slot",
            "recipe_book/tab",
            "recipe_book/overlay_recipe",
            "recipe_book/slot_" };

    /**
     * Named-sprite colour: the generic cell sprite and the {@link #TINTED_SPRITE_PREFIXES} entries get the
     * resting-surface tint; every other named sprite passes through unchanged.
     */
    public static int spriteColour(int colour, Identifier sprite) {
        if (!tinting) {
            return colour;
        }
        // Only the path is compared, so the identifier's namespace plays no part in the match.
        String path = sprite.getPath();
        // Exact match, so a longer path that merely starts with container/slot is not tinted by
        // this test.
        if (path.equals("container/slot")) {
            return multiply(colour, TINT);
        }
        // Prefix match, so an entry ending in an underscore covers every numbered variant; all
        // entries tint the same, so the first hit returns and array order does not matter.
        for (String prefix : TINTED_SPRITE_PREFIXES) {
            if (path.startsWith(prefix)) {
                return multiply(colour, TINT);
            }
        }
        return colour;
    }

    /**
     * Stack-name colour: colours with a luminance below 0.45 would vanish on the dark surface, so their RGB
     * is replaced by {@link #LABEL_COLOUR} while the alpha is kept. Brighter colours stay as they are.
     */
    public static int labelColour(int colour) {
        if (!labels) {
            return colour;
        }
        // Only the low 24 bits are read; alpha plays no part in the brightness test.
        int r = colour >> 16 & 0xFF;
        int g = colour >> 8 & 0xFF;
        int b = colour & 0xFF;
        // Weighted luma on a 0..1 scale. Example: 0xFF404040 has all channels at 64 and gives
        // about 0.251, so it is replaced; 0xFFFFFF55 gives about 0.924 and is kept.
        float luminance = (0.299F * r + 0.587F * g + 0.114F * b) / 255F;
        if (luminance >= 0.45F) {
            return colour;
        }
        // Keeps the original alpha byte and takes only the RGB of LABEL_COLOUR, so a translucent
        // label stays translucent.
        return colour & 0xFF000000 | (LABEL_COLOUR & 0xFFFFFF);
    }

    /** Multiplies two ARGB colours channel-wise, alpha included. */
    private static int multiply(int colour, int tint) {
        // The unsigned shift reads alpha as 0..255 even when the sign bit is set. Each product is
        // at most 255 times 255, and integer division truncates, so a channel of 255 on one side
        // leaves the other side's channel unchanged.
        int a = (colour >>> 24) * (tint >>> 24) / 255;
        int r = (colour >> 16 & 0xFF) * (tint >> 16 & 0xFF) / 255;
        int g = (colour >> 8 & 0xFF) * (tint >> 8 & 0xFF) / 255;
        int b = (colour & 0xFF) * (tint & 0xFF) / 255;
        // Every channel stays within 0..255, so the ORs cannot spill into each other; an opaque
        // white input yields exactly TINT.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
