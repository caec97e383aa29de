package com.pelmenia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** Starts the stand-in game with the mod loaded, as start.sh does, and types commands into it. */
final class Game {
	final Path dir;
	String output = "";

	Game(Path dir) {
		this.dir = dir;
	}

	/** Writes config/nocturne-ui.json before the start. */
	Game config(String json) throws IOException {
		Files.createDirectories(dir.resolve("config"));
		Files.writeString(dir.resolve("config/nocturne-ui.json"), json);
		return this;
	}

	/** Runs one start with these commands, then quit; frames are written into the game dir. */
	Game run(String... commands) throws Exception {
		String java = ProcessHandle.current().info().command().orElseThrow();
		Process p = new ProcessBuilder(java, "--sun-misc-unsafe-memory-access=allow", "-cp", System.getProperty("java.class.path"),
				"net.fabricmc.loader.impl.launch.Knot", "--gameDir", dir.toString()).directory(dir.toFile()).redirectErrorStream(true).start();
		p.getOutputStream().write((String.join("\n", commands) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
		p.getOutputStream().close();
		output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		p.waitFor(60, TimeUnit.SECONDS);
		assertEquals(0, p.exitValue(), output);
		return this;
	}

	String file(String name) throws IOException {
		return Files.readString(dir.resolve(name));
	}

	/** The colour (RGB) of one GUI pixel of a written frame; frames are two pixels a GUI unit. */
	int rgb(String frame, int x, int y) throws IOException {
		BufferedImage image = ImageIO.read(dir.resolve(frame).toFile());
		return image.getRGB(x * 2, y * 2) & 0xFFFFFF;
	}

	/** The printed widget line whose message starts with this text. */
	String widget(String message) {
		return List.of(output.split("\n")).stream().filter(l -> l.contains(" \"" + message)).reduce((a, b) -> b)
				.orElseThrow(() -> new AssertionError("no widget " + message + " in\n" + output));
	}
}
