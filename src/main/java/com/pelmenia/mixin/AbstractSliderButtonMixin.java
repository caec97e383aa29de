/*
 * Replaces the slider's track and handle sprites with ThemedSlider whenever ThemeGate allows widget
 * theming on the current screen; the handle blit is dropped because ThemedSlider draws its own. The
 * hover animation is the one the button mixins use. Otherwise both sprites draw as vanilla's.
 */
package com.pelmenia.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import com.pelmenia.anim.HoverAnimated;
import com.pelmenia.render.ThemedSlider;
import com.pelmenia.screen.ThemeGate;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/** Themed track, fill and handle for every option slider. */
@Mixin(AbstractSliderButton.class)
public abstract class AbstractSliderButtonMixin {
    /** Shadowed slider position, 0..1, that places the themed handle. */
    @Shadow
    protected double value;

    @WrapOperation(
            method = "extractContents",
            at =
                    @At(
                            value = "INVOKE",
                            target =
                                    "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite("
                                            + "Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;"
                                            + "Lnet/minecraft/resources/Identifier;IIII)V"))
    private void nocturne$themedSlider(
            GuiGraphicsExtractor graphics,
            RenderPipeline pipeline,
            Identifier sprite,
            int x,
            int y,
            int width,
            int height,
            Operation<Void> original) {
        if (!ThemeGate.currentScreenWidgets()) {
            original.call(graphics, pipeline, sprite, x, y, width, height);
            return;
        }
        if (sprite.getPath().contains("handle")) {
            return;
        }
        AbstractSliderButton self = (AbstractSliderButton) (Object) this;
        boolean highlighted = self.isActive() && self.isHoveredOrFocused();
        ThemedSlider.draw(graphics, self, value, ((HoverAnimated) self).nocturne$updateHover(highlighted));
    }
}
