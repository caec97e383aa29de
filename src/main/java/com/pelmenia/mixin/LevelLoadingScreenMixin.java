/*
 * Themes world loading when ThemeGate allows background theming. The progress bar is replaced with
 * ThemedProgressBar. Each colour looked up for the chunk preview is remapped by brightness onto a
 * blend from a dark base to the theme accent. The bar hook gates on this screen, and the static
 * colour hook gates on the client's current screen.
 */
package com.pelmenia.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.pelmenia.render.Theme;
import com.pelmenia.render.ThemedProgressBar;
import com.pelmenia.screen.ThemeGate;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * World generation progress: a themed progress bar and the chunk preview tinted into the theme.
 */
@Mixin(LevelLoadingScreen.class)
public abstract class LevelLoadingScreenMixin {
    /**
     * Vanilla passes corner coordinates, but ThemedProgressBar takes a width and height, so they
     * become x1-x0 and y1-y0; the last argument is 1f.
     */
    @Inject(method = "drawProgressBar", at = @At("HEAD"), cancellable = true)
    private void nocturne$progressBar(
            GuiGraphicsExtractor graphics,
            int x0,
            int y0,
            int x1,
            int y1,
            float progress,
            CallbackInfo ci) {
        if (!ThemeGate.background((Screen) (Object) this)) {
            return;
        }
        ThemedProgressBar.draw(graphics, x0, y0, x1 - x0, y1 - y0, progress, 1f);
        ci.cancel();
    }

    /**
     * Remaps the chunk preview's status colours by luminance into dark-base-to-accent.
     */
    @WrapOperation(
            method = "extractChunksForRendering",
            at =
                    @At(
                            value = "INVOKE",
                            target =
                                    "Lit/unimi/dsi/fastutil/objects/Object2IntMap;"
                                            + "getInt(Ljava/lang/Object;)I"))
    private static int nocturne$chunkColour(
            Object2IntMap<?> colours, Object status, Operation<Integer> original) {
        // The vanilla colour is looked up first, so it is ready to return unchanged when theming
        // is off.
        int vanilla = original.call(colours, status);
        // A static method has no screen instance, so the gate is asked about whatever screen the
        // client currently shows.
        if (!ThemeGate.background(Minecraft.getInstance().gui.screen())) {
            return vanilla;
        }
        // Rec. 601 luma weights are applied to the red, green and blue bytes, with alpha ignored,
        // then scaled to 0..1. For example, pure red 0xFFFF0000 gives 0.299, and white gives about
        // 1.
        float luminance =
                (0.299f * ((vanilla >> 16) & 0xFF)
                                + 0.587f * ((vanilla >> 8) & 0xFF)
                                + 0.114f * (vanilla & 0xFF))
                        / 255f;
        // The luminance is the blend factor between the dark base (0) and the accent (1).
        return Theme.lerp(0xFF252A34, Theme.accent(), luminance);
    }
}
