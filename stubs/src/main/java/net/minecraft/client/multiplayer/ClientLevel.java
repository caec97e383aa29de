// Stand-in for the game's client world: present while joined.
package net.minecraft.client.multiplayer;

public final class ClientLevel {
}
