/*
 * Swaps the hotbar, selection and offhand sprites for ThemedHotbar's rail, gliding selector and
 * offhand dock when ThemeGate.hotbar() holds, at the places vanilla computed for its sprites. Any
 * other sprite, or theming off, draws as vanilla's.
 */
package com.pelmenia.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import com.pelmenia.render.ThemedHotbar;
import com.pelmenia.screen.ThemeGate;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** The themed hotbar. */
@Mixin(Hud.class)
public abstract class HudHotbarMixin {
    /**
     * Wraps each four-int blitSprite call in extractItemHotbar, so every sprite the hotbar draws
     * arrives here with the position and size vanilla already computed.
     */
    @WrapOperation(
            method = "extractItemHotbar",
            at =
                    @At(
                            value = "INVOKE",
                            target =
                                    "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite("
                                            + "Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;"
                                            + "Lnet/minecraft/resources/Identifier;IIII)V"))
    private void nocturne$hotbar(
            GuiGraphicsExtractor graphics,
            RenderPipeline pipeline,
            Identifier sprite,
            int x,
            int y,
            int width,
            int height,
            Operation<Void> original) {
        // The branches test only the path, not the namespace.
        String path = sprite.getPath();
        // With hotbar theming off, each sprite goes to vanilla unchanged, whatever its name.
        if (!ThemeGate.hotbar()) {
            original.call(graphics, pipeline, sprite, x, y, width, height);
        } else if (path.equals("hud/hotbar")) {
            // The rail gets vanilla's full width and height, so it covers the same area as the
            // sprite it replaces.
            ThemedHotbar.bar(graphics, x, y, width, height);
        } else if (path.equals("hud/hotbar_selection")) {
            // Only the position is passed on; the selection sprite's width and height are dropped.
            ThemedHotbar.selection(graphics, x, y);
        } else if (path.startsWith("hud/hotbar_offhand_")) {
            // The side comes from the end of the name: a path ending in "left" gives true, and any
            // other ending gives false.
            ThemedHotbar.offhand(graphics, x, y, path.endsWith("left"));
        } else {
            // Other sprites drawn in the hotbar pass keep vanilla's look.
            original.call(graphics, pipeline, sprite, x, y, width, height);
        }
    }
}
