/*
 * Themes the resource reload overlay when ThemeGate.loadingOverlay is on. The backdrop colour
 * lookup returns a fixed dark colour, and the progress bar is redrawn as a themed bar that is
 * half-height and centred. Separately, with no gate, the cached recipe-book icon is invalidated
 * when extractRenderState reaches its setOverlay call.
 */
package com.pelmenia.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.pelmenia.render.RecipeBookIcon;
import com.pelmenia.render.ThemedProgressBar;
import com.pelmenia.screen.ThemeGate;

import java.util.function.IntSupplier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.LoadingOverlay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Themed backdrop and progress bar for the resource loading overlay. */
@Mixin(LoadingOverlay.class)
public abstract class LoadingOverlayMixin {
    /**
     * Shadowed progress value that the themed bar fills to.
     */
    @Shadow
    private float currentProgress;

    /**
     * Themed, the loading backdrop takes a fixed dark colour instead of vanilla's.
     */
    @WrapOperation(
            method = "extractRenderState",
            at = @At(value = "INVOKE", target = "Ljava/util/function/IntSupplier;getAsInt()I"))
    private int nocturne$backgroundColour(
            IntSupplier supplier, Operation<Integer> original) {
        // Every IntSupplier.getAsInt call in extractRenderState is wrapped; when themed, the
        // supplier is not called at all.
        return ThemeGate.loadingOverlay()
                ? 0xFF101216
                : original.call(supplier);
    }

    /**
     * The reload has finished: drop the cached recipe-book icon.
     */
    @Inject(
            method = "extractRenderState",
            at =
                    @At(
                            value = "INVOKE",
                            target = "Lnet/minecraft/client/gui/Gui;"
                                    + "setOverlay(Lnet/minecraft/client/gui/screens/Overlay;)V"))
    private void nocturne$reloadFinished(
            GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Runs on every pass that reaches the setOverlay call, whether or not the overlay is
        // themed.
        RecipeBookIcon.invalidate();
    }

    @Inject(method = "extractProgressBar", at = @At("HEAD"), cancellable = true)
    private void nocturne$progressBar(
            GuiGraphicsExtractor graphics,
            int x0,
            int y0,
            int x1,
            int y1,
            float alpha,
            CallbackInfo ci) {
        if (!ThemeGate.loadingOverlay()) {
            return;
        }
        // The bar is half the vanilla height, at least 4 pixels, and centred vertically. For
        // example, y0=100 and y1=110 give height 5 and y=100+(10-5)/2=102, using integer division.
        int height = Math.max(4, (y1 - y0) / 2);
        int y = y0 + (y1 - y0 - height) / 2;
        // The width is x1-x0, and vanilla's alpha argument is passed through unchanged.
        ThemedProgressBar.draw(graphics, x0, y, x1 - x0, height, currentProgress, alpha);
        ci.cancel();
    }
}
