/*
 * Replaces the vanilla button sprite with a themed body whenever ThemeGate allows widget theming
 * on the current screen; otherwise the hook returns early and vanilla draws its sprite. The
 * highlight decision drives the widget's hover animation, and ThemedButton.drawBody receives the
 * eased hover value.
 */
package com.pelmenia.mixin;

import com.pelmenia.anim.HoverAnimated;
import com.pelmenia.render.ThemedButton;
import com.pelmenia.screen.ThemeGate;

import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Themed body for every {@link AbstractButton} that draws the default sprite.
 */
@Mixin(AbstractButton.class)
public abstract class AbstractButtonMixin {
    /**
     * Shadowed vanilla field; when it is non-null, its result decides the highlight instead of
     * hover or focus.
     */
    @Shadow
    private @Nullable Supplier<Boolean> overrideRenderHighlightedSprite;

    @Inject(method = "extractDefaultSprite", at = @At("HEAD"), cancellable = true)
    private void nocturne$drawThemedBody(GuiGraphicsExtractor graphics, CallbackInfo ci) {
        if (!ThemeGate.currentScreenWidgets()) {
            return;
        }
        AbstractButton self = (AbstractButton) (Object) this;
        // An inactive button is never highlighted, whatever the override or the hover state says.
        boolean highlighted =
                self.isActive()
                        && (overrideRenderHighlightedSprite != null
                                ? overrideRenderHighlightedSprite.get()
                                : self.isHoveredOrFocused());
        // Each call advances this widget's hover animation by the time since its previous call.
        float hover = ((HoverAnimated) self).nocturne$updateHover(highlighted);
        ThemedButton.drawBody(graphics, self, hover, highlighted);
        // Cancelling skips the vanilla sprite, so it does not draw over the themed body.
        ci.cancel();
    }
}
