/*
 * Wraps the sprite blit of every ImageButton but changes only recipe book buttons. When widget
 * theming is on and RecipeBookIcon supplies an icon, the sprite is replaced by a themed button
 * body with the icon blitted on top. Any other sprite, or a null icon, falls through to the
 * original blit.
 */
package com.pelmenia.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import com.pelmenia.anim.HoverAnimated;
import com.pelmenia.render.RecipeBookIcon;
import com.pelmenia.render.ThemedButton;
import com.pelmenia.screen.ThemeGate;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** The recipe book toggle, themed as a real button. */
@Mixin(ImageButton.class)
public abstract class ImageButtonMixin {
    @WrapOperation(
            method = "extractContents",
            at =
                    @At(
                            value = "INVOKE",
                            target =
                                    "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite("
                                            + "Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;"
                                            + "Lnet/minecraft/resources/Identifier;IIII)V"))
    private void nocturne$recipeBookButton(
            GuiGraphicsExtractor graphics,
            RenderPipeline pipeline,
            Identifier sprite,
            int x,
            int y,
            int width,
            int height,
            Operation<Void> original) {
        // Assigned inside the condition below. Because of short-circuiting, RecipeBookIcon.get()
        // is called only for recipe-book sprites on themed screens, and icon is always set when
        // the themed path is reached.
        Identifier icon;
        // A prefix match, so every sprite path starting with recipe_book/button takes the themed
        // path.
        if (!sprite.getPath().startsWith("recipe_book/button")
                || !ThemeGate.currentScreenWidgets()
                || (icon = RecipeBookIcon.get()) == null) {
            original.call(graphics, pipeline, sprite, x, y, width, height);
            return;
        }
        ImageButton self = (ImageButton) (Object) this;
        boolean highlighted = self.isActive() && self.isHoveredOrFocused();
        float hover = ((HoverAnimated) self).nocturne$updateHover(highlighted);
        ThemedButton.drawBody(graphics, self, hover, highlighted);
        // Drawn after the body, so the icon sits on top. The whole icon texture (uv 0,0, with
        // region and texture size both equal to RecipeBookIcon's width and height) is scaled into
        // the sprite's box. For example, a 32x32 icon in a 20x18 box is squeezed to 20x18.
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                icon,
                x,
                y,
                0f,
                0f,
                width,
                height,
                RecipeBookIcon.width(),
                RecipeBookIcon.height(),
                RecipeBookIcon.width(),
                RecipeBookIcon.height());
    }
}
