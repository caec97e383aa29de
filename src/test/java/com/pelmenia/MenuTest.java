/*
 * Each test starts the game in a fresh temporary directory, sometimes with a config file first. It
 * drives the menus through typed commands, then checks frame pixels, printed widget lines or the
 * saved JSON. Most checks pair a themed colour with the colour the same pixel has once a switch
 * turns theming off.
 */
package com.pelmenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 3 to 9 and 17: the menus, drawn through the mixins as applied at load. */
class MenuTest {
	/**
	 * These are the expected themed button face and slider track colours; MISSING_ART is the
	 * colour these tests expect where vanilla sprites draw.
	 */
	static final int BUTTON = 0x252A34, SLIDER = 0x303F5D, MISSING_ART = 0xF800F8;

	@TempDir
	Path dir;

	@Test
	void configScreenChangesAndSavesSettings() throws Exception {
		// The click at 380 70 hits the second mod row's Config button, since rows start at y 40,
		// 24 apart, and Config spans x 375 to 475 on the 640-wide GUI. Widgets are printed before
		// the later clicks, so the checks below see the settings as they were when the screen
		// opened.
		Game game = new Game(dir).run("screen modmenu", "click 380 70", "widgets",
				"click 330 70", "click 170 145", "click 330 145", "drag 314 170", "drag 325 170", "click 225 460",
				"screen title", "frame title.png");
		assertTrue(game.widget("Title Blur").contains("ON") && game.widget("Corner Radius").contains("4"), game.output);
		String json = game.file("config/nocturne-ui.json");
		assertTrue(json.contains("\"titleBlur\": false") && json.contains("\"otherScreens\": \"FULL\"")
				&& json.contains("\"accentColor\": \"#8B7CF6\"") && json.contains("\"cornerRadius\": 12")
				&& json.contains("\"animationMs\": 0"), json);
		// 0x07080A is the title overlay colour without blur, as
		// titleScreenOverlayWithAndWithoutBlur expects, so the saved setting already applies on
		// the next screen.
		assertEquals(0x07080A, game.rgb("title.png", 320, 100));
	}

	@Test
	void masterSwitchOffLeavesEveryScreenVanilla() throws Exception {
		Game game = new Game(dir).config("{\"enabled\": false}").run("screen title", "frame title.png",
				"screen confirm", "frame confirm.png", "screen pause", "frame pause.png");
		assertEquals(0, game.rgb("title.png", 230, 178));
		assertEquals(0, game.rgb("confirm.png", 170, 186));
		assertEquals(MISSING_ART, game.rgb("pause.png", 212, 122));
	}

	@Test
	void menuSwitchOffLeavesOnlyThatMenuVanilla() throws Exception {
		Game game = new Game(dir).config("{\"menus\": {\"title\": false}}").run("screen title", "frame title.png",
				"screen pause", "frame pause.png");
		assertEquals(0, game.rgb("title.png", 230, 178));
		assertEquals(0x191722, game.rgb("pause.png", 212, 122));
	}

	@Test
	void configScreenFollowsItsOwnSwitch() throws Exception {
		// The click at 170 295 turns off the config screen's own switch; reopening it after esc
		// shows the screen with that switch off.
		Game game = new Game(dir).run("screen modmenu", "click 380 70", "frame on.png",
				"click 170 295", "key esc", "screen modmenu", "click 380 70", "frame off.png");
		assertTrue(game.file("config/nocturne-ui.json").contains("\"config\": false"));
		assertEquals(SLIDER, game.rgb("on.png", 168, 164));
		assertEquals(MISSING_ART, game.rgb("off.png", 168, 164));
		assertEquals(0, game.rgb("off.png", 230, 463));
	}

	@Test
	void unmatchedScreenFollowsOtherScreensSetting() throws Exception {
		// There is one pair per mode, button first and background second: OFF leaves both vanilla,
		// WIDGETS themes only the button, and FULL themes the background too.
		int[][] expected = { { 0, MISSING_ART }, { BUTTON, MISSING_ART }, { BUTTON, 0x3E0E43 } };
		String[] modes = { "OFF", "WIDGETS", "FULL" };
		for (int i = 0; i < modes.length; i++) {
			// The same directory is reused, but config() rewrites the file before each start, so
			// no mode carries over to the next.
			Game game = new Game(dir).config("{\"otherScreens\": \"" + modes[i] + "\"}").run("screen confirm", "frame confirm.png");
			assertEquals(expected[i][0], game.rgb("confirm.png", 170, 186), modes[i] + " button");
			assertEquals(expected[i][1], game.rgb("confirm.png", 5, 5), modes[i] + " background");
		}
	}

	@Test
	void buttonsAreThemedWithHoverAndInactiveStates() throws Exception {
		Game game = new Game(dir).run("screen title", "frame rest.png", "mouse 230 178", "wait 300", "frame hover.png");
		assertEquals(BUTTON, game.rgb("rest.png", 230, 178));
		assertEquals(0x343B49, game.rgb("hover.png", 230, 178));
		assertEquals(0x1C1F26, game.rgb("rest.png", 230, 202));
	}

	@Test
	void listsHaveThemedBackgroundAndSeparators() throws Exception {
		Game game = new Game(dir).run("screen video", "frame video.png", "screen worlds", "frame worlds.png");
		assertEquals(0x111419, game.rgb("video.png", 100, 300));
		assertEquals(0x3C0E41, game.rgb("video.png", 100, 20));
		assertEquals(0x512A55, game.rgb("worlds.png", 100, 47));
		Game vanilla = new Game(dir).config("{\"enabled\": false}").run("screen video", "frame video.png");
		assertEquals(0, vanilla.rgb("video.png", 100, 300));
		assertEquals(MISSING_ART, vanilla.rgb("video.png", 100, 20));
	}

	@Test
	void titleScreenOverlayWithAndWithoutBlur() throws Exception {
		assertEquals(0x3A083D, new Game(dir).run("screen title", "frame title.png").rgb("title.png", 320, 100));
		assertEquals(0x07080A, new Game(dir).config("{\"titleBlur\": false}").run("screen title", "frame title.png")
				.rgb("title.png", 320, 100));
	}

	@Test
	void pausePanelOnlyAroundShownMenu() throws Exception {
		Game game = new Game(dir).run("screen pause", "frame pause.png", "screen pause_hidden", "frame hidden.png");
		assertEquals(0x191722, game.rgb("pause.png", 212, 122));
		// With the menu hidden no panel is drawn, so the pixel reads 0x340D39 rather than the
		// panel's 0x191722.
		assertEquals(0x340D39, game.rgb("hidden.png", 212, 122));
	}

	@Test
	void slidersAreThemedAndDrag() throws Exception {
		// video.png is written before the drag, so the SLIDER check sees the untouched slider; the
		// drag to x 165 then takes Menu Background Blur to 0.
		Game game = new Game(dir).run("screen video", "frame video.png", "drag 165 70", "widgets");
		assertEquals(SLIDER, game.rgb("video.png", 168, 64));
		assertTrue(game.widget("Menu Background Blur").endsWith("\"Menu Background Blur: 0\" 0"), game.output);
	}
}
