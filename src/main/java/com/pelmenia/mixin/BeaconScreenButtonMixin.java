/*
 * Wraps the beacon button's sprite blit. While InventoryPaint is active, the blit is replaced by a
 * themed button body, and a selected button also gets an accent-tinted rounded fill and outline.
 * Otherwise the original blit runs with its arguments unchanged.
 */
package com.pelmenia.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import com.pelmenia.anim.HoverAnimated;
import com.pelmenia.render.InventoryPaint;
import com.pelmenia.render.RoundedRects;
import com.pelmenia.render.Theme;
import com.pelmenia.render.ThemedButton;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/** Themed background for the beacon screen's buttons, which blit their own sprites. */
@Mixin(targets = "net.minecraft.client.gui.screens.inventory.BeaconScreen$BeaconScreenButton")
public abstract class BeaconScreenButtonMixin {
    /**
     * Shadowed vanilla flag, read to decide whether the accent overlay is drawn.
     */
    @Shadow
    private boolean selected;

    /**
     * Without an ordinal, every blitSprite call in extractContents that has this signature is
     * wrapped, not just the first one.
     */
    @WrapOperation(
            method = "extractContents",
            at =
                    @At(
                            value = "INVOKE",
                            target =
                                    "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite("
                                            + "Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;"
                                            + "Lnet/minecraft/resources/Identifier;IIII)V"))
    private void nocturne$themedBackground(
            GuiGraphicsExtractor graphics,
            RenderPipeline pipeline,
            Identifier sprite,
            int x,
            int y,
            int width,
            int height,
            Operation<Void> original) {
        // The gate is InventoryPaint rather than ThemeGate, so these buttons follow whether
        // ScreenMixin began a tinted paint for the enclosing container screen in this render.
        if (!InventoryPaint.active()) {
            original.call(graphics, pipeline, sprite, x, y, width, height);
            return;
        }
        AbstractButton self = (AbstractButton) (Object) this;
        // Unlike AbstractButtonMixin, no highlight override is consulted here; only the active
        // state plus hover or focus counts.
        boolean highlighted = self.isActive() && self.isHoveredOrFocused();
        float hover = ((HoverAnimated) self).nocturne$updateHover(highlighted);
        ThemedButton.drawBody(graphics, self, hover, highlighted);
        // The overlay uses the wrapped blit's x, y, width and height with the theme radius. It
        // draws a fill with a 0.30 accent alpha factor, then an outline in the full accent colour.
        if (selected) {
            float r = Theme.radius();
            RoundedRects.fill(
                    graphics, x, y, width, height, r, Theme.withAlpha(Theme.accent(), 0.30f));
            RoundedRects.outline(graphics, x, y, width, height, r, Theme.accent());
        }
    }
}
