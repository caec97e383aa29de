// Stand-in for the game's client-side player.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public final class LocalPlayer extends Player {
}
