/*
 * Takes over three HUD pieces when HUD bar theming is on: the heart row, the food row and the
 * level number. The heart and food hooks draw through ThemedStatusBars, then cancel vanilla. The
 * level hook wraps one call, so either the themed drawer or the original runs, never both. With
 * theming off, every hook passes through to vanilla.
 */
package com.pelmenia.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.pelmenia.render.ThemedStatusBars;
import com.pelmenia.screen.ThemeGate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The vanilla heart and hunger rows and the level number, drawn themed. */
@Mixin(Hud.class)
public abstract class HudStatusMixin {
    /**
     * Receives vanilla's already computed position and health values and forwards them to
     * ThemedStatusBars.health.
     */
    @Inject(method = "extractHearts", at = @At("HEAD"), cancellable = true)
    private void nocturne$healthBar(
            GuiGraphicsExtractor graphics,
            Player player,
            int x,
            int y,
            int rowHeight,
            int regenIndex,
            float maxHealth,
            int health,
            int displayHealth,
            int absorption,
            boolean blinking,
            CallbackInfo ci) {
        if (!ThemeGate.hudBars()) {
            return;
        }
        // Precedence is wither over poison, and poison over fully frozen; NORMAL applies only when
        // none of these hold. For example, a withered and poisoned player gets WITHER.
        ThemedStatusBars.HealthState state =
                player.hasEffect(MobEffects.WITHER)
                        ? ThemedStatusBars.HealthState.WITHER
                        : player.hasEffect(MobEffects.POISON)
                                ? ThemedStatusBars.HealthState.POISON
                                : player.isFullyFrozen()
                                        ? ThemedStatusBars.HealthState.FROZEN
                                        : ThemedStatusBars.HealthState.NORMAL;
        ThemedStatusBars.health(
                graphics, x, y, maxHealth, health, displayHealth, absorption, blinking, state);
        ci.cancel();
    }

    /**
     * rightX is the right edge that vanilla anchors the food row to; it is passed on as the x
     * argument.
     */
    @Inject(method = "extractFood", at = @At("HEAD"), cancellable = true)
    private void nocturne$foodBar(
            GuiGraphicsExtractor graphics, Player player, int y, int rightX, CallbackInfo ci) {
        if (!ThemeGate.hudBars()) {
            return;
        }
        // The food level, the saturation and whether the Hunger effect is active are read from the
        // player on every call.
        ThemedStatusBars.food(
                graphics,
                rightX,
                y,
                player.getFoodData().getFoodLevel(),
                player.getFoodData().getSaturationLevel(),
                player.hasEffect(MobEffects.HUNGER));
        ci.cancel();
    }

    /**
     * Wrapping instead of cancelling keeps the rest of extractHotbarAndDecorations running; only
     * the level number draw is swapped.
     */
    @WrapOperation(
            method = "extractHotbarAndDecorations",
            at =
                    @At(
                            value = "INVOKE",
                            target =
                                    "Lnet/minecraft/client/gui/contextualbar/ContextualBar;"
                                            + "extractExperienceLevel(Lnet/minecraft/client/gui/"
                                            + "GuiGraphicsExtractor;Lnet/minecraft/client/gui/"
                                            + "Font;I)V"))
    private void nocturne$levelNumber(
            GuiGraphicsExtractor graphics,
            Font font,
            int level,
            Operation<Void> original) {
        if (ThemeGate.hudBars()) {
            ThemedStatusBars.level(graphics, font, level);
        } else {
            original.call(graphics, font, level);
        }
    }
}
