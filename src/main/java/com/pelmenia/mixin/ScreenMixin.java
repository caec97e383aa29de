/*
 * Hooks the base Screen. The menu background and the transparent in-game background are replaced
 * with ThemedBackground when ThemeGate allows, and container screens also get a panel shadow while
 * tinted. InventoryPaint is begun at HEAD and ended at TAIL of
 * extractRenderStateWithTooltipAndSubtitles, so other mixins, such as the beacon button, can read
 * InventoryPaint.active() during that render. On the title screen, a themed overlay, optionally
 * preceded by a blur, is drawn after the panorama.
 */
package com.pelmenia.mixin;

import com.pelmenia.config.NocturneConfig;
import com.pelmenia.render.InventoryPaint;
import com.pelmenia.render.RoundedRects;
import com.pelmenia.render.ThemedBackground;
import com.pelmenia.screen.ThemeGate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Themed menu, in-game and title screen backgrounds, and the inventory paint bracket around
 * each screen's render.
 */
@Mixin(Screen.class)
public abstract class ScreenMixin {
    /**
     * Shadowed screen size, used so the in-game backdrop and title overlay cover the whole screen.
     */
    @Shadow public int width;
    @Shadow public int height;
    @Shadow @Final protected Minecraft minecraft;

    @Inject(
            method = "extractMenuBackground(Lnet/minecraft/client/gui/GuiGraphicsExtractor;IIII)V",
            at = @At("HEAD"),
            cancellable = true)
    private void nocturne$menuBackground(
            GuiGraphicsExtractor graphics, int x, int y, int w, int h, CallbackInfo ci) {
        if (!ThemeGate.background((Screen) (Object) this)) {
            return;
        }
        // The last argument tells the menu background whether a world is loaded.
        ThemedBackground.menu(graphics, x, y, w, h, minecraft.level != null);
        ci.cancel();
    }

    @Inject(method = "extractTransparentBackground", at = @At("HEAD"), cancellable = true)
    private void nocturne$inGameBackdrop(GuiGraphicsExtractor graphics, CallbackInfo ci) {
        if (!ThemeGate.background((Screen) (Object) this)) {
            return;
        }

        ThemedBackground.inGame(graphics, width, height);

        // Tinted container screens get a soft shadow behind their panel.
        if (InventoryPaint.active()
                && (Object) this instanceof AbstractContainerScreenAccessor panel
                && NocturneConfig.get().shadows) {
            // The shadow uses the container panel's position and size, read through the accessor;
            // the instanceof pattern means non-container screens never reach this call.
            RoundedRects.shadow(
                    graphics,
                    panel.nocturne$leftPos(),
                    panel.nocturne$topPos(),
                    panel.nocturne$imageWidth(),
                    panel.nocturne$imageHeight(),
                    4f,
                    4,
                    0.45f);
        }
        // Cancels after the themed backdrop, so vanilla's transparent background does not also
        // draw.
        ci.cancel();
    }

    @Inject(
            method = "extractRenderStateWithTooltipAndSubtitles",
            at = @At("HEAD"))
    private void nocturne$beginInventoryPaint(
            GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        Screen self = (Screen) (Object) this;
        // begin runs on every render. It gets true only for a container screen that the gate
        // themes, with the inventoryTint setting on, and false for any other screen.
        InventoryPaint.begin(
                self instanceof AbstractContainerScreen
                        && ThemeGate.background(self)
                        && NocturneConfig.get().inventoryTint);
    }

    @Inject(
            method = "extractRenderStateWithTooltipAndSubtitles",
            at = @At("TAIL"))
    private void nocturne$endInventoryPaint(
            GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // At TAIL, so InventoryPaint.active() holds for everything drawn between HEAD and here.
        InventoryPaint.end();
    }

    /**
     * The title screen: an optional blur of the panorama, then the themed overlay.
     */
    @Inject(
            method = "extractPanorama",
            at = @At("TAIL"))
    private void nocturne$titleOverlay(
            GuiGraphicsExtractor graphics, float unused, CallbackInfo ci) {
        Screen self = (Screen) (Object) this;
        // Only TitleScreen gets the overlay; other screens that draw a panorama are left as
        // vanilla draws them.
        if (self instanceof TitleScreen && ThemeGate.background(self)) {
            NocturneConfig config = NocturneConfig.get();
            // The blur needs both the titleBlur setting and a menu background blurriness option of
            // at least 1.
            if (config.titleBlur && this.minecraft.options.getMenuBackgroundBlurriness() >= 1) {
                try {
                    graphics.blurBeforeThisStratum();
                } catch (IllegalStateException ignored) {
                    // Blur could not be applied: keep this frame unblurred instead of failing the render.
                }
            }
            // Drawn at TAIL, after the panorama and any blur, over the shadowed width and height.
            ThemedBackground.titleOverlay(graphics, width, height, 1f);
        }
    }
}
