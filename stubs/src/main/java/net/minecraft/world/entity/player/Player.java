// Stand-in for the game's player: the health, food, experience, effects and hotbar the HUD reads.
package net.minecraft.world.entity.player;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.world.food.FoodData;

public class Player {
	public final Set<Identifier> effects = new HashSet<>();
	public final FoodData foodData = new FoodData();
	public float health = 20f;
	public float maxHealth = 20f;
	public float absorption;
	public boolean frozen;
	public float experienceProgress;
	public int experienceLevel;
	public int selectedSlot;
	public boolean offhand;

	public boolean hasEffect(Identifier effect) {
		return effects.contains(effect);
	}

	public boolean isFullyFrozen() {
		return frozen;
	}

	public FoodData getFoodData() {
		return foodData;
	}
}
