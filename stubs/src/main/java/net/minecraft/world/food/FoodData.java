// Stand-in for the game's player food state.
package net.minecraft.world.food;

public final class FoodData {
	public int foodLevel = 20;
	public float saturationLevel = 5f;

	public int getFoodLevel() {
		return foodLevel;
	}

	public float getSaturationLevel() {
		return saturationLevel;
	}
}
