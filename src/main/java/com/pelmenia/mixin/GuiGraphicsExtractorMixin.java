/*
 * Routes the colour of every texture blit, named-sprite blit and string draw through InventoryPaint,
 * which leaves it unchanged outside a tinted container pass.
 */
package com.pelmenia.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.pelmenia.render.InventoryPaint;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** The inventory tint's colour hooks. */
@Mixin(GuiGraphicsExtractor.class)
public abstract class GuiGraphicsExtractorMixin {
    /** The colour of a texture blit; width and height are the drawn size. */
    @ModifyVariable(
            method = "blit(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;"
                    + "IIFFIIIIIII)V",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 8)
    private int nocturne$textureColour(
            int colour,
            @Local(argsOnly = true, ordinal = 2) int width,
            @Local(argsOnly = true, ordinal = 3) int height) {
        return InventoryPaint.textureColour(colour, width, height);
    }

    @ModifyVariable(
            method = "blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;"
                    + "IIIII)V",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 4)
    private int nocturne$spriteColour(int colour, @Local(argsOnly = true) Identifier sprite) {
        return InventoryPaint.spriteColour(colour, sprite);
    }

    @ModifyVariable(
            method = "text(Lnet/minecraft/client/gui/Font;Ljava/lang/String;IIIZ)V",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 2)
    private int nocturne$labelColour(int colour) {
        return InventoryPaint.labelColour(colour);
    }
}
