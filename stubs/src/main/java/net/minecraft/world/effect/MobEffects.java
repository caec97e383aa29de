// Stand-in for the game's effect registry: the effects the HUD reads.
package net.minecraft.world.effect;

import net.minecraft.resources.Identifier;

public final class MobEffects {
	public static final Identifier WITHER = Identifier.withDefaultNamespace("wither");
	public static final Identifier POISON = Identifier.withDefaultNamespace("poison");
	public static final Identifier HUNGER = Identifier.withDefaultNamespace("hunger");

	private MobEffects() {
	}
}
