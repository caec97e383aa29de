// Stand-in for the game's in-memory texture.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.function.Supplier;

public record DynamicTexture(Supplier<String> label, NativeImage getPixels) {
}
