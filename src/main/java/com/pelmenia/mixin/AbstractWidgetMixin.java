/*
 * Adds a stored hover value and a last-step timestamp to every AbstractWidget, exposed through
 * HoverAnimated so that button mixins can animate their highlight.
 */
package com.pelmenia.mixin;

import com.pelmenia.anim.Animation;
import com.pelmenia.anim.HoverAnimated;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.util.Util;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Per-widget hover state for Nocturne's animations, stepped each time it is queried.
 */
@Mixin(AbstractWidget.class)
public abstract class AbstractWidgetMixin implements HoverAnimated {
    @Unique
    private float nocturne$hover;

    @Unique
    private long nocturne$lastStep;

    @Override
    public float nocturne$updateHover(boolean hovered) {
        long now = Util.getMillis();
        // On the first call lastStep is 0, so elapsed is 0 and the value does not jump. Each later
        // call steps by the milliseconds since the previous call.
        long elapsed = nocturne$lastStep == 0L ? 0L : now - nocturne$lastStep;
        nocturne$lastStep = now;
        // The raw value is stored with a target of 1 when hovered and 0 otherwise; only the eased
        // value is returned.
        nocturne$hover = Animation.step(nocturne$hover, hovered ? 1f : 0f, elapsed);
        return Animation.ease(nocturne$hover);
    }
}
