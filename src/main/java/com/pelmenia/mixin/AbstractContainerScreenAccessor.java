/*
 * Generated getters read an AbstractContainerScreen's private panel position and size. ScreenMixin
 * casts a screen to this interface to place a soft shadow behind the container panel.
 */
package com.pelmenia.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes a container screen's panel geometry for the inventory shadow. */
@Mixin(AbstractContainerScreen.class)
public interface AbstractContainerScreenAccessor {
    @Accessor("leftPos")
    int nocturne$leftPos();

    @Accessor("topPos")
    int nocturne$topPos();

    @Accessor("imageWidth")
    int nocturne$imageWidth();

    @Accessor("imageHeight")
    int nocturne$imageHeight();
}
