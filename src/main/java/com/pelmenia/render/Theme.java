/*
 * The theme's colour tokens and colour math: the configured accent and corner radius, and ARGB helpers
 * that set or scale alpha and blend two colours channel by channel.
 */
package com.pelmenia.render;

import com.pelmenia.config.NocturneConfig;

/** Accent, radius and ARGB colour helpers shared by every themed surface. */
public final class Theme {

    private Theme() {}

    /** The configured accent as opaque ARGB; an unparsable value gives the first preset. */
    public static int accent() {
        return NocturneConfig.parseHex(NocturneConfig.get().accentColor,
                NocturneConfig.parseHex(NocturneConfig.ACCENT_PRESETS[0], 0));
    }

    /** The configured corner radius in GUI pixels. */
    public static float radius() {
        return NocturneConfig.get().cornerRadius;
    }

    /** {@code colour} with its alpha replaced by {@code alpha} (0..1); the RGB is kept. */
    public static int withAlpha(int colour, float alpha) {
        return Math.round(Math.clamp(alpha, 0f, 1f) * 255f) << 24 | (colour & 0xFFFFFF);
    }

    /** {@code colour} with its own alpha multiplied by {@code factor} (0..1). */
    public static int fade(int colour, float factor) {
        return Math.round((colour >>> 24) * Math.clamp(factor, 0f, 1f)) << 24 | (colour & 0xFFFFFF);
    }

    /** Blends each ARGB channel from {@code from} (t = 0) to {@code to} (t = 1). */
    public static int lerp(int from, int to, float t) {
        float k = Math.clamp(t, 0f, 1f);
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = from >>> shift & 0xFF;
            int b = to >>> shift & 0xFF;
            out |= Math.round(a + (b - a) * k) << shift;
        }
        return out;
    }
}
