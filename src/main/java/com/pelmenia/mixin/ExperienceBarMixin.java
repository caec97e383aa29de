/*
 * Replaces the experience bar's background with a themed bar and cancels vanilla's background, but
 * only when HUD bar theming is on and a player exists; otherwise vanilla draws.
 */
package com.pelmenia.mixin;

import com.pelmenia.render.ThemedStatusBars;
import com.pelmenia.screen.ThemeGate;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.contextualbar.ContextualBar;
import net.minecraft.client.gui.contextualbar.ExperienceBar;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The experience bar, drawn as a themed bar. */
@Mixin(ExperienceBar.class)
public abstract class ExperienceBarMixin {
    /**
     * Shadowed client handle, used for the window size and the player.
     */
    @Shadow
    @Final
    private Minecraft minecraft;

    @Inject(method = "extractBackground", at = @At("HEAD"), cancellable = true)
    private void nocturne$experienceBar(
            GuiGraphicsExtractor graphics, DeltaTracker delta, CallbackInfo ci) {
        // The null-player check keeps the experienceProgress read below from running without a
        // player.
        if (!ThemeGate.hudBars() || minecraft.player == null) {
            return;
        }
        ContextualBar self = (ContextualBar) (Object) this;
        // The position comes from ContextualBar's own left and top for the current window. The
        // size 182 by 5 and the player's experienceProgress are passed as the bar's size and fill.
        ThemedStatusBars.experience(
                graphics,
                self.left(minecraft.getWindow()),
                self.top(minecraft.getWindow()),
                182,
                5,
                minecraft.player.experienceProgress);
        ci.cancel();
    }
}
