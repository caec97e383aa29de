/*
 * Draws the health, food and experience bars and the level plate over the game HUD. Each bar draw
 * first calls tickEasing, which updates one shared clock and the gain frameK. Then ease moves that
 * bar's own shown fraction toward its new target. All bars share these statics, as well as the
 * label caches that keep their last formatted text. Health fills from the left edge and food fills
 * from the right edge. The XP pill jumps down when the bar drops instead of gliding.
 */
package com.pelmenia.render;

import com.pelmenia.config.NocturneConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.util.Util;

/**
 * Health, food, and experience bars drawn in the theme's style.
 *
 * Health and food share one rhythm: an 81px token-tinted track, a hairline
 * frame, a fill and a centred numeric label.
 *
 * <p><b>Animation engine: exponential frame-rate independent smoothing.</b> Values
 * chase their target by an exponential approach whose gain is derived from the
 * wall-clock delta between frames – so the glide takes the same ~{@code
 * animationMs × 2} of wall time at ANY frame rate. Smoothing is display-only;
 * the game's own values stay exact.
 */
public final class ThemedStatusBars {
    /**
     * Opaque ARGB fill colours. The health variants are chosen by HealthState, and food switches
     * to FOOD_HUNGER when the hunger flag is set.
     */
    public static final int HEALTH = 0xFFE5484D;
    public static final int HEALTH_POISON = 0xFF8DB43C;
    public static final int HEALTH_WITHER = 0xFF5A5560;
    public static final int HEALTH_FROZEN = 0xFF7FD3F0;
    public static final int ABSORPTION = 0xFFF2C94C;
    public static final int FOOD = 0xFFE8A04A;
    public static final int FOOD_HUNGER = 0xFF9BB54A;
    public static final int SATURATION = 0xFFFFE2B0;
    public static final int XP = 0xFF7BD88F;

    /**
     * The fills sit 1px inside the border, so their usable width is BAR_WIDTH - 2 = 79px.
     */
    private static final int BAR_WIDTH = 81;
    private static final int BAR_HEIGHT = 9;

    /**
     * A negative value means no value has been shown yet, so ease snaps straight to the first
     * target.
     */
    private static float shownHealth = -1F;
    private static float shownFood = -1F;
    private static float shownXp = -1F;
    /**
     * Zero means no tick has happened yet. frameK is shared by every bar drawn in the same
     * millisecond.
     */
    private static long lastFrame;
    private static float frameK = 1F;

    private ThemedStatusBars() {
    }

    /**
     * Advance the easing clock for THIS frame and derive the per-frame gain.
     * Called once per bar draw; the first frame gets no delta and a long stall
     * is clamped so it can't teleport a value.
     */
    private static void tickEasing() {
        long now = Util.getMillis();

        // Later calls in the same millisecond keep the current gain, so health, food and XP drawn
        // together ease by the same amount.
        if (now == lastFrame) {
            return;
        }

        // The first tick gives dt 0, which makes the gain 0. A stall longer than 250ms counts as
        // only 250ms.
        long dt = lastFrame == 0L ? 0L : Math.min(now - lastFrame, 250L);

        lastFrame = now;

        // About 95% of a value change completes within twice the configured motion time.
        int tau = Math.max(1, NocturneConfig.get().animationMs * 2);

        // Example: with animationMs 150, tau is 300. A 16ms frame then gives k = 1 - e^-0.16 ≈
        // 0.148. With animationMs 0 or below, k is 1 and values jump straight to the target.
        frameK = NocturneConfig.get().animationMs <= 0 ? 1F : 1F - (float) Math.exp(-3.0D * dt / tau);
    }

    /**
     * Example: shown 0.5, target 0.7, k 0.148 gives 0.530. Gaps under 0.002 snap to the target so
     * the approach actually finishes.
     */
    private static float ease(float shown, float target) {
        if (shown < 0F || Math.abs(target - shown) < 0.002F) {
            return target;
        }

        return shown + (target - shown) * frameK;
    }

    /** Enum-typed selector: the health state picks the fill colour. */
    public enum HealthState {
        NORMAL, POISON, WITHER, FROZEN
    }

    // Label caches: formatting a value allocates a String, so it only happens when the value changes.
    private static int cachedHealth = Integer.MIN_VALUE;
    /**
     * MIN_VALUE never matches a real value, so the first call always formats a label.
     */
    private static int cachedAbsorption = Integer.MIN_VALUE;
    private static String healthLabel = "";
    private static int cachedFood = Integer.MIN_VALUE;
    private static String foodLabel = "";
    private static int cachedLevel = Integer.MIN_VALUE;
    private static String levelLabel = "";

    /** Health as absolute value, chasing bar, and absorption overlay. */
    public static void health(GuiGraphicsExtractor g, int x, int y, float maxHealth, int health, int displayHealth, int absorption, boolean blinking, HealthState state) {
        tickEasing();

        // The bar represents max health plus absorption, and it is at least 1 so the division is
        // defined. Example: maxHealth 20, absorption 4, health 12 gives scale 24 and target 0.5.
        float scale = Math.max(1F, maxHealth + absorption);
        float target = Math.clamp(health / scale, 0F, 1F);

        shownHealth = ease(shownHealth, target);

        // NORMAL falls through to the default red.
        int colour = switch (state) {
            case POISON -> HEALTH_POISON;
            case WITHER -> HEALTH_WITHER;
            case FROZEN -> HEALTH_FROZEN;
            default -> HEALTH;
        };

        // Later draws cover earlier ones: track, then trail, then fill, then absorption, then
        // frame, then label.
        track(g, x, y);

        // The trail uses displayHealth without easing. Because it is drawn before the fill, only
        // the part past the eased health stays visible.
        if (displayHealth > health) {
            // Damage "chase": the value drops fast, the bar lingers at the old length.
            float trail = Math.clamp(displayHealth / scale, 0F, 1F);
            segment(g, x, y, 0F, trail, Theme.withAlpha(0xFFFFFFFF, 0.35F));
        }

        segment(g, x, y, 0F, shownHealth, colour);

        if (absorption > 0) {
            // Absorption starts where the eased fill ends and is capped at full width. With the
            // numbers above it spans 0.5 to about 0.667.
            segment(g, x, y, shownHealth, Math.min(1F, shownHealth + absorption / scale), ABSORPTION);
        }

        frame(g, x, y, blinking ? 0xCCFFFFFF : 0x1AFFFFFF);

        if (health != cachedHealth || absorption != cachedAbsorption) {
            cachedHealth = health;
            cachedAbsorption = absorption;
            // With absorption 4 and health 12 the label reads "12+4".
            healthLabel = absorption > 0 ? health + "+" + absorption : Integer.toString(health);
        }

        label(g, healthLabel, x, y, BAR_WIDTH);
    }

    /** Hunger as absolute value, bar anchored at the right edge. */
    public static void food(GuiGraphicsExtractor g, int rightX, int y, int food, float saturation, boolean hunger) {
        tickEasing();

        // The caller passes the right edge, and the bar extends 81px to its left.
        int x = rightX - BAR_WIDTH;
        // Food is divided by 20 and clamped, so 14 gives 0.7.
        shownFood = ease(shownFood, Math.clamp(food / 20F, 0F, 1F));

        track(g, x, y);

        // Filling from 1 - shown up to 1 makes the bar grow leftward. At 0.7 the span is inner
        // pixels 24 to 79, which is 55px wide.
        segment(g, x, y, 1F - shownFood, 1F, hunger ? FOOD_HUNGER : FOOD);

        float sat = Math.clamp(saturation / 20F, 0F, 1F);
        // Example: saturation 5 gives 0.25, and round(79 × 0.25) = 20px.
        int satWidth = Math.round((BAR_WIDTH - 2) * sat);

        // The strip is one pixel tall, on row y+6. It ends at x+80, just inside the right border.
        if (satWidth > 0) {
            // Saturation: a thin strip along the bottom of the bar, anchored right.
            g.fill(x + BAR_WIDTH - 1 - satWidth, y + BAR_HEIGHT - 3, x + BAR_WIDTH - 1, y + BAR_HEIGHT - 2, Theme.withAlpha(SATURATION, 0.85F));
        }

        frame(g, x, y, 0x1AFFFFFF);

        if (food != cachedFood) {
            cachedFood = food;
            foodLabel = Integer.toString(food);
        }

        label(g, foodLabel, x, y, BAR_WIDTH);
    }

    /** Experience progress as a rounded pill that eases toward its target. */
    public static void experience(GuiGraphicsExtractor g, int x, int y, int width, int height, float progress) {
        tickEasing();

        // A drop of more than half the bar, such as 0.95 to 0.1 at level-up, sets shownXp
        // directly. While shownXp is still -1 the test cannot pass, so ease takes the first value.
        float target = Math.clamp(progress, 0F, 1F);

        // A level change drops the bar: snap down instead of gliding backwards from 1.
        shownXp = target < shownXp - 0.5F ? target : ease(shownXp, target);

        // A radius of half the height gives the pill fully round ends.
        float r = height / 2F;

        RoundedRects.fill(g, x, y, width, height, r, Theme.withAlpha(0xFF181B22, 0.82F));

        int filled = Math.round(width * shownXp);

        if (filled > 0) {
            // Any non-zero fill is drawn at least as wide as the smaller side, so a small value
            // still shows a complete round cap.
            RoundedRects.fill(g, x, y, Math.max(filled, Math.min(width, height)), height, r, XP);
        }

        RoundedRects.outline(g, x, y, width, height, r, 0x1AFFFFFF);
    }

    /** The XP level number centred above the hotbar on an outlined plate. */
    public static void level(GuiGraphicsExtractor g, Font font, int level) {
        // The level is formatted only when it changes. font.width is measured again on every call.
        if (level != cachedLevel) {
            cachedLevel = level;
            levelLabel = Integer.toString(level);
        }

        int w = font.width(levelLabel);
        int x = (g.guiWidth() - w) / 2;

        // The top of the text sits 35px above the bottom of the GUI.
        int y = g.guiHeight() - 24 - 9 - 2;

        // The plate adds 4px of padding on each side and starts 2px above the text. It is 11px
        // tall.
        RoundedRects.fill(g, x - 4, y - 2, w + 8, 11, 3F, Theme.withAlpha(0xFF181B22, 0.88F));
        RoundedRects.outline(g, x - 4, y - 2, w + 8, 11, 3F, 0x1AFFFFFF);
        g.text(font, levelLabel, x, y, XP, false);
    }

    private static void track(GuiGraphicsExtractor g, int x, int y) {
        if (NocturneConfig.get().shadows) {
            // The drop shadow is drawn only when the shadows option is on.
            RoundedRects.shadow(g, x, y, BAR_WIDTH, BAR_HEIGHT, 3F, 1, 0.3F);
        }

        RoundedRects.fill(g, x, y, BAR_WIDTH, BAR_HEIGHT, 3F, Theme.withAlpha(0xFF181B22, 0.85F));
    }

    /**
     * from and to are fractions of the 79px inner width, rounded to pixels. A span that is empty
     * or reversed draws nothing.
     */
    private static void segment(GuiGraphicsExtractor g, int x, int y, float from, float to, int colour) {
        int inner = BAR_WIDTH - 2;
        int start = Math.round(inner * from);
        int end = Math.round(inner * to);

        if (end <= start) {
            return;
        }

        RoundedRects.fill(g, x + 1 + start, y + 1, end - start, BAR_HEIGHT - 2, 2F, colour);
    }

    private static void frame(GuiGraphicsExtractor g, int x, int y, int colour) {
        RoundedRects.outline(g, x, y, BAR_WIDTH, BAR_HEIGHT, 3F, colour);
    }

    private static void label(GuiGraphicsExtractor g, String text, int x, int y, int width) {
        Font font = Minecraft.getInstance().font;

        // Integer division centres the label to the nearest pixel. It is drawn 1px below the bar
        // top, in white with a shadow.
        g.text(font, text, x + (width - font.width(text)) / 2, y + 1, 0xFFFFFFFF, true);
    }
}
