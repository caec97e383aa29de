/*
 * Checks the first start and the config handling: defaults are written, out-of-range values are
 * clamped and saved, and an unreadable file is backed up and replaced.
 */
package com.pelmenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1 and 2: the mod's start and its config file. */
class StartTest {
	@TempDir
	Path dir;

	@Test
	void startLoadsModAndWritesDefaults() throws Exception {
		Game game = new Game(dir).run("screen title", "frame title.png");
		assertTrue(game.output.contains("Nocturne UI loaded (theme enabled)"), game.output);
		String json = game.file("config/nocturne-ui.json");
		assertTrue(json.contains("\"cornerRadius\": 4") && json.contains("\"accentColor\": \"#5B8DEF\""), json);
		// ScreenHooks are registered: the title screen's buttons are themed.
		assertEquals(0x252A34, game.rgb("title.png", 230, 178));
	}

	@Test
	void outOfRangeValuesAreSanitizedAndSaved() throws Exception {
		// run() with no commands only starts the game and quits. Here 99 is clamped to 12 and -5
		// to 0, and the unparsable accent falls back to the default #5B8DEF.
		Game game = new Game(dir).config("{\"cornerRadius\": 99, \"animationMs\": -5, \"accentColor\": \"blue\"}").run();
		String json = game.file("config/nocturne-ui.json");
		assertTrue(json.contains("\"cornerRadius\": 12") && json.contains("\"animationMs\": 0")
				&& json.contains("\"accentColor\": \"#5B8DEF\""), json);
	}

	@Test
	void brokenFileIsKeptAsBackupAndReplaced() throws Exception {
		Game game = new Game(dir).config("{ not json").run();
		// The .bak file keeps the broken text exactly as written, and a fresh default file takes
		// its place.
		assertEquals("{ not json", game.file("config/nocturne-ui.json.bak"));
		assertTrue(game.file("config/nocturne-ui.json").contains("\"enabled\": true"));
		assertTrue(game.output.contains("Nocturne UI loaded (theme enabled)"));
	}
}
