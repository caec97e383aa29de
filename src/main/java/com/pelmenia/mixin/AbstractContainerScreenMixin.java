/*
 * Brackets a container screen's labels with InventoryPaint.labels, so a tinted pass lifts their dark
 * colour and no other text.
 */
package com.pelmenia.mixin;

import com.pelmenia.render.InventoryPaint;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The container labels' flag for the inventory tint. */
@Mixin(AbstractContainerScreen.class)
public abstract class AbstractContainerScreenMixin {
    @Inject(method = "extractLabels", at = @At("HEAD"))
    private void nocturne$labelsOn(GuiGraphicsExtractor graphics, int mouseX, int mouseY, CallbackInfo ci) {
        InventoryPaint.labels(true);
    }

    @Inject(method = "extractLabels", at = @At("RETURN"))
    private void nocturne$labelsOff(GuiGraphicsExtractor graphics, int mouseX, int mouseY, CallbackInfo ci) {
        InventoryPaint.labels(false);
    }
}
