package com.pelmenia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;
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
		return run(commands, () -> { });
	}

	/**
	 * Runs the first commands; once the game has read them (it answers the extra {@code mark} as an
	 * unknown command), runs between, then the rest of the commands and quit.
	 */
	Game run(String[] first, Step between, String... rest) throws Exception {
		String java = ProcessHandle.current().info().command().orElseThrow();
		Process p = new ProcessBuilder(java, "--sun-misc-unsafe-memory-access=allow", "-cp", System.getProperty("java.class.path"),
				"net.fabricmc.loader.impl.launch.Knot", "--gameDir", dir.toString()).directory(dir.toFile()).redirectErrorStream(true).start();
		BufferedReader out = p.inputReader(StandardCharsets.UTF_8);
		Writer in = p.outputWriter(StandardCharsets.UTF_8);
		in.write(String.join("\n", first) + "\nmark\n");
		in.flush();
		StringBuilder text = new StringBuilder();
		for (String line; (line = out.readLine()) != null && !line.equals("unknown command: mark"); ) {
			text.append(line).append('\n');
		}
		between.run();
		in.write(String.join("\n", rest) + "\nquit\n");
		in.close();
		out.lines().forEach(line -> text.append(line).append('\n'));
		output = text.toString();
		p.waitFor(60, TimeUnit.SECONDS);
		assertEquals(0, p.exitValue(), output);
		return this;
	}

	interface Step {
		void run() throws Exception;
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
