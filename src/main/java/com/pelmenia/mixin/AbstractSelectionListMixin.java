/*
 * Paints list widgets in the theme when ThemeGate allows widget theming. The background becomes a
 * translucent dark fill and the separators become faint light lines, and each hook cancels
 * vanilla's drawing. With theming off, both hooks return early and vanilla draws.
 */
package com.pelmenia.mixin;

import com.pelmenia.render.Theme;
import com.pelmenia.screen.ThemeGate;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.AbstractWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Themed backgrounds and separators for list widgets. */
@Mixin(AbstractSelectionList.class)
public abstract class AbstractSelectionListMixin {
    @Inject(method = "extractListBackground", at = @At("HEAD"), cancellable = true)
    private void nocturne$listBackground(GuiGraphicsExtractor graphics, CallbackInfo ci) {
        if (!ThemeGate.currentScreenWidgets()) {
            return;
        }
        AbstractWidget self = (AbstractWidget) (Object) this;
        // The fill covers the widget's full box, from getX/getY to getRight/getBottom, using the
        // dark base passed through Theme.withAlpha with a 0.55 factor.
        graphics.fill(
                self.getX(),
                self.getY(),
                self.getRight(),
                self.getBottom(),
                Theme.withAlpha(0xFF181B22, 0.55f));
        ci.cancel();
    }

    @Inject(method = "extractListSeparators", at = @At("HEAD"), cancellable = true)
    private void nocturne$listSeparators(GuiGraphicsExtractor graphics, CallbackInfo ci) {
        if (!ThemeGate.currentScreenWidgets()) {
            return;
        }
        AbstractWidget self = (AbstractWidget) (Object) this;
        // Each line is one pixel tall. The top line fills the row just above the widget (getY()-1
        // to getY()), and the bottom line fills the row just below it (getBottom() to
        // getBottom()+1).
        graphics.fill(
                self.getX(), self.getY() - 1, self.getRight(), self.getY(), 0x1FFFFFFF);
        graphics.fill(
                self.getX(), self.getBottom(), self.getRight(), self.getBottom() + 1, 0x1FFFFFFF);
        ci.cancel();
    }
}
