/*
 * Most tests enter a world through JOIN. They read frame pixels for the in-world screens, the
 * inventory tint, the beacon, the recipe book icon, the loading overlays, the HUD bars and the
 * hotbar. Most checks have a second run with a config switch off that expects vanilla's colour
 * instead.
 */
package com.pelmenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 7 and 10 to 16: the world, its HUD and its screens, drawn through the mixins as applied at load. */
class WorldTest {
	static final int MISSING_ART = 0xF800F8;
	/** Enters the world and draws frames until the world loading screen has closed. */
	static final String[] JOIN = { "join", "wait 100", "frame x.png", "frame x.png", "frame x.png", "frame x.png", "frame x.png" };

	@TempDir
	Path dir;

	/**
	 * Prepends JOIN, so the given commands run only after the world has loaded.
	 */
	static String[] join(String... commands) {
		String[] all = new String[JOIN.length + commands.length];
		System.arraycopy(JOIN, 0, all, 0, JOIN.length);
		System.arraycopy(commands, 0, all, JOIN.length, commands.length);
		return all;
	}

	@Test
	void screenInWorldHasTransparentBackgroundAndPanelShadow() throws Exception {
		Game game = new Game(dir).run(join("screen inventory", "frame inventory.png"));
		assertEquals(0x324056, game.rgb("inventory.png", 5, 5));
		// The pixel at 408 lies in the panel's shadow; with shadows off it must match its
		// neighbour at 412, so nothing darkens it.
		assertEquals(0x181F2A, game.rgb("inventory.png", 408, 200));
		Game flat = new Game(dir).config("{\"shadows\": false}").run(join("screen inventory", "frame inventory.png"));
		assertEquals(flat.rgb("inventory.png", 412, 200), flat.rgb("inventory.png", 408, 200));
		Game vanilla = new Game(dir).config("{\"enabled\": false}").run(join("screen inventory", "frame inventory.png"));
		assertEquals(0x262E3B, vanilla.rgb("inventory.png", 5, 5));
	}

	@Test
	void inventoryTintOnAndOff() throws Exception {
		// Both runs use one command list, so only the inventoryTint switch differs between them.
		String[] commands = join("screen inventory", "frame inventory.png", "screen chest", "frame chest.png");
		Game game = new Game(dir).run(commands);
		assertEquals(0x2C003B, game.rgb("inventory.png", 250, 160));
		assertEquals(0x2C003B, game.rgb("chest.png", 250, 130));
		// A label pixel, which is 0x404040 without the tint and is lifted to 0xB8BDC6 by the
		// labels flag that AbstractContainerScreenMixin sets around extractLabels.
		assertEquals(0xB8BDC6, game.rgb("inventory.png", 241, 165));
		Game off = new Game(dir).config("{\"inventoryTint\": false}").run(commands);
		assertEquals(MISSING_ART, off.rgb("inventory.png", 250, 160));
		assertEquals(MISSING_ART, off.rgb("chest.png", 250, 130));
		assertEquals(0x404040, off.rgb("inventory.png", 241, 165));
	}

	@Test
	void beaconButtonsThemedAndSelectedMarked() throws Exception {
		// Clicking at 270 215 selects a beacon button; the selected mark is drawn in the default
		// accent 0x5B8DEF and is absent before the click.
		Game game = new Game(dir).run(join("screen beacon", "frame before.png", "click 270 215", "frame after.png"));
		assertEquals(0x5B8DEF, game.rgb("after.png", 263, 206));
		assertNotEquals(0x5B8DEF, game.rgb("before.png", 263, 206));
		assertEquals(MISSING_ART, new Game(dir).config("{\"enabled\": false}").run(join("screen beacon", "click 270 215", "frame after.png"))
				.rgb("after.png", 263, 206));
	}

	@Test
	void recipeBookIconIsCutFromButtonAndRebuiltAfterReload() throws Exception {
		Path button = dir.resolve("resourcepacks/assets/minecraft/textures/gui/sprites/recipe_book/button.png");
		Files.createDirectories(button.getParent());
		writeButton(button, 0xFFFF0000);
		// The step between the two halves rewrites the file with a blue mark. cached.png still
		// shows red, and blue.png shows blue only after reload and six more frames. The face at
		// 338 220 keeps the themed button colour.
		Game game = new Game(dir).run(join("screen inventory", "frame red.png"), () -> writeButton(button, 0xFF0000FF),
				"frame cached.png", "reload", "frame x.png", "frame x.png", "frame x.png", "frame x.png", "frame x.png", "frame x.png",
				"frame blue.png");
		assertEquals(0xFF0000, game.rgb("red.png", 346, 227));
		assertEquals(0x252A34, game.rgb("red.png", 338, 220));
		assertEquals(0xFF0000, game.rgb("cached.png", 346, 227));
		assertEquals(0x0000FF, game.rgb("blue.png", 346, 227));
	}

	/** A 20x18 grey button face with a coloured 8x8 mark in its middle. */
	static void writeButton(Path file, int mark) throws Exception {
		// The mark covers x 6 to 13 and y 5 to 12, which centres it because (20 - 8) / 2 = 6 and
		// (18 - 8) / 2 = 5.
		BufferedImage image = new BufferedImage(20, 18, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < 18; y++) {
			for (int x = 0; x < 20; x++) {
				image.setRGB(x, y, x >= 6 && x < 14 && y >= 5 && y < 13 ? mark : 0xFF808080);
			}
		}
		ImageIO.write(image, "png", file.toFile());
	}

	@Test
	void loadingOverlayThemedDuringReload() throws Exception {
		Game game = new Game(dir).run("reload", "frame reload.png");
		// Compares the themed reload overlay with vanilla's 0xEF323D at the same pixel.
		assertEquals(0x101216, game.rgb("reload.png", 320, 300));
		assertEquals(0xEF323D, new Game(dir).config("{\"enabled\": false}").run("reload", "frame reload.png").rgb("reload.png", 320, 300));
	}

	@Test
	void worldLoadingHasThemedBarAndChunkColours() throws Exception {
		// The frame comes straight after join, with no wait, so it catches the world loading
		// screen: a themed bar in the default accent and a themed chunk colour.
		Game game = new Game(dir).run("join", "frame loading.png");
		assertEquals(0x5B8DEF, game.rgb("loading.png", 230, 284));
		assertEquals(0x374B72, game.rgb("loading.png", 304, 204));
		Game vanilla = new Game(dir).config("{\"enabled\": false}").run("join", "frame loading.png");
		assertEquals(0xFFFFFF, vanilla.rgb("loading.png", 230, 284));
		assertEquals(0x545454, vanilla.rgb("loading.png", 304, 204));
	}

	@Test
	void hudBarsShowEffectsSaturationAndExperience() throws Exception {
		// Each effect is switched off before the next goes on, so each frame shows one state; the
		// last frame adds frozen, hunger and zero saturation together.
		Game game = new Game(dir).run(join("food 20 20", "xp 0.5 30", "wait 300", "frame normal.png",
				"effect wither on", "wait 300", "frame wither.png", "effect wither off", "effect poison on", "wait 300", "frame poison.png",
				"effect poison off", "frozen on", "effect hunger on", "food 20 0", "wait 300", "frame frozen.png"));
		// Health at 235 445 changes with each effect, food at 405 445 turns green under hunger,
		// and the saturation pixel at 400 447 disappears at zero saturation.
		assertEquals(0xE5484D, game.rgb("normal.png", 235, 445));
		assertEquals(0x5A5560, game.rgb("wither.png", 235, 445));
		assertEquals(0x8DB43C, game.rgb("poison.png", 235, 445));
		assertEquals(0x7FD3F0, game.rgb("frozen.png", 235, 445));
		assertEquals(0xE8A04A, game.rgb("normal.png", 405, 445));
		assertEquals(0x9BB54A, game.rgb("frozen.png", 405, 445));
		assertEquals(0xFBD8A0, game.rgb("normal.png", 400, 447));
		assertNotEquals(0xFBD8A0, game.rgb("frozen.png", 400, 447));
		assertEquals(0x7BD88F, game.rgb("normal.png", 310, 453));
		assertEquals(0x7BD88F, game.rgb("normal.png", 316, 447));
		assertEquals(0x373D49, game.rgb("normal.png", 320, 443));
		Game vanilla = new Game(dir).config("{\"hudBars\": false}").run(join("xp 0.5 30", "frame normal.png"));
		assertEquals(MISSING_ART, vanilla.rgb("normal.png", 405, 445));
		assertEquals(0x80FF20, vanilla.rgb("normal.png", 316, 447));
	}

	@Test
	void hotbarSelectionGlidesAndOffhandSlot() throws Exception {
		// gliding.png is written right after the slot change, so the slot 4 pixel is neither the
		// final selection colour nor the rail colour; after the wait, slot 0 and the pixel at 205
		// read the rail colour.
		Game game = new Game(dir).run(join("frame first.png", "slot 4", "offhand on", "frame gliding.png", "wait 300", "frame last.png"));
		assertEquals(0x2C3D5C, game.rgb("first.png", 231, 460));
		assertEquals(0x6A8CBF, game.rgb("first.png", 205, 460));
		int gliding = game.rgb("gliding.png", 312, 460);
		assertNotEquals(0x2E3E5C, gliding);
		assertNotEquals(0x202733, gliding);
		assertEquals(0x202733, game.rgb("last.png", 231, 460));
		assertEquals(0x2E3E5C, game.rgb("last.png", 312, 460));
		assertEquals(0x202733, game.rgb("last.png", 205, 460));
		Game vanilla = new Game(dir).config("{\"hotbar\": false}").run(join("offhand on", "frame last.png"));
		assertEquals(MISSING_ART, vanilla.rgb("last.png", 231, 460));
		assertEquals(MISSING_ART, vanilla.rgb("last.png", 205, 460));
	}
}
