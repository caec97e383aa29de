// Stand-in for the game's in-world HUD: the hotbar with its selection and offhand slot, the experience bar and
// level, the heart row and the food row. A health drop keeps the old value shown, blinking, for a second.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.contextualbar.ContextualBar;
import net.minecraft.client.gui.contextualbar.ExperienceBar;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

public final class Hud {
	private final Minecraft minecraft;
	private final ExperienceBar experienceBar;
	private int lastHealth;
	private int displayHealth;
	private long healthBlinkUntil;

	public Hud(Minecraft minecraft) {
		this.minecraft = minecraft;
		this.experienceBar = new ExperienceBar(minecraft);
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker delta) {
		if (minecraft.player != null) {
			extractHotbarAndDecorations(graphics, delta);
		}
	}

	private void extractHotbarAndDecorations(GuiGraphicsExtractor graphics, DeltaTracker delta) {
		Player player = minecraft.player;
		extractItemHotbar(graphics, delta);
		experienceBar.extractBackground(graphics, delta);
		if (player.experienceLevel > 0) {
			ContextualBar.extractExperienceLevel(graphics, minecraft.font, player.experienceLevel);
		}
		extractPlayerHealth(graphics, player);
	}

	private void extractItemHotbar(GuiGraphicsExtractor graphics, DeltaTracker delta) {
		int x = graphics.guiWidth() / 2 - 91;
		int y = graphics.guiHeight() - 22;
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("hud/hotbar"), x, y, 182, 22);
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("hud/hotbar_selection"),
				x - 1 + minecraft.player.selectedSlot * 20, y - 1, 24, 23);
		if (minecraft.player.offhand) {
			graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("hud/hotbar_offhand_left"), x - 29, y - 1, 29, 24);
		}
	}

	private void extractPlayerHealth(GuiGraphicsExtractor graphics, Player player) {
		int health = (int) Math.ceil(player.health);
		long now = Util.getMillis();
		if (health < lastHealth) {
			healthBlinkUntil = now + 1000L;
			displayHealth = lastHealth;
		} else if (now > healthBlinkUntil) {
			displayHealth = health;
		}
		lastHealth = health;
		int x = graphics.guiWidth() / 2 - 91;
		int y = graphics.guiHeight() - 39;
		// The row height is fixed at 10 and the regeneration index at -1 here; the game shrinks
		// the row step as heart rows grow (down to 3) and bobs one heart under regeneration.
		extractHearts(graphics, player, x, y, 10, -1, player.maxHealth, health, displayHealth, (int) Math.ceil(player.absorption),
				now < healthBlinkUntil && now / 250 % 2 == 0);
		extractFood(graphics, player, y, graphics.guiWidth() / 2 + 91);
	}

	/**
	 * displayHealth is not drawn from here, and absorption always shows whole hearts; the game
	 * overlays the lost hearts while blinking and draws a half absorbing heart for an odd amount.
	 */
	private void extractHearts(GuiGraphicsExtractor graphics, Player player, int x, int y, int rowHeight, int regenIndex, float maxHealth,
			int health, int displayHealth, int absorption, boolean blinking) {
		String type = player.hasEffect(MobEffects.WITHER) ? "withered_" : player.hasEffect(MobEffects.POISON) ? "poisoned_"
				: player.isFullyFrozen() ? "frozen_" : "";
		int hearts = (int) Math.ceil(maxHealth / 2f) + (absorption + 1) / 2;
		for (int i = 0; i < hearts; i++) {
			int hx = x + i % 10 * 8;
			int hy = y - i / 10 * rowHeight;
			heart(graphics, blinking ? "container_blinking" : "container", hx, hy);
			int half = i * 2 + 1;
			if (i >= Math.ceil(maxHealth / 2f)) {
				heart(graphics, "absorbing_full", hx, hy);
			} else if (half < health) {
				heart(graphics, type + "full", hx, hy);
			} else if (half == health) {
				heart(graphics, type + "half", hx, hy);
			}
		}
	}

	private static void heart(GuiGraphicsExtractor graphics, String sprite, int x, int y) {
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("hud/heart/" + sprite), x, y, 9, 9);
	}

	private void extractFood(GuiGraphicsExtractor graphics, Player player, int y, int rightX) {
		int food = player.getFoodData().getFoodLevel();
		String hunger = player.hasEffect(MobEffects.HUNGER) ? "_hunger" : "";
		for (int i = 0; i < 10; i++) {
			int x = rightX - i * 8 - 9;
			graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("hud/food_empty" + hunger), x, y, 9, 9);
			if (i * 2 + 1 < food) {
				graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("hud/food_full" + hunger), x, y, 9, 9);
			} else if (i * 2 + 1 == food) {
				graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("hud/food_half" + hunger), x, y, 9, 9);
			}
		}
	}
}
