// Stand-in for the game's main class: opens the title screen, then runs one typed command a line from standard
// input until "quit" or the end of input. The README lists the commands.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.gui.ModsScreen;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.BeaconScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffects;

/**
 * Unlike the game's main, which reads launch options from args and runs the client's own loop,
 * this ignores args and drives the client only by text commands. Each line is trimmed and split on
 * whitespace, and its first word picks the action in run. Any exception there, such as a missing
 * argument or a bad number, is printed with its stack trace while the loop goes on. A blank line
 * prints as an unknown command.
 */
public final class Main {
	private Main() {
	}

	public static void main(String[] args) throws Exception {
		Minecraft mc = Minecraft.getInstance();
		mc.setScreen(new TitleScreen());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
			String[] a = line.trim().split("\\s+");
			try {
				run(mc, a);
			} catch (Exception e) {
				System.out.println("error: " + e);
				e.printStackTrace();
			}
		}
	}

	private static void run(Minecraft mc, String[] a) throws Exception {
		switch (a[0]) {
			case "screen" -> mc.setScreen(screen(mc, a[1]));
			case "mouse" -> mouse(mc, a);
			case "click" -> {
				mouse(mc, a);
				AbstractWidget widget = widgetAt(mc);
				if (widget != null) {
					widget.onClick(mc.mouseX, mc.mouseY);
				}
			}
			case "drag" -> {
				mouse(mc, a);
				AbstractWidget widget = widgetAt(mc);
				if (widget != null) {
					widget.onDrag(mc.mouseX, mc.mouseY);
				}
			}
			case "key" -> {
				if (a[1].equals("esc") && mc.gui.screen() != null) {
					mc.gui.screen().onClose();
				}
			}
			case "widgets" -> {
				if (mc.gui.screen() != null) {
					for (AbstractWidget w : widgets(mc.gui.screen())) {
						System.out.printf("%s %d %d %d %d \"%s\" %s%s%n", w.getClass().getName(), w.getX(), w.getY(), w.getWidth(),
								w.getHeight(), w.getMessage().getString(), w.value(), w.isActive() ? "" : " inactive");
					}
				}
			}
			case "frame" -> mc.frame(Path.of(a[1]));
			case "wait" -> Thread.sleep(Long.parseLong(a[1]));
			case "join" -> {
				mc.level = new ClientLevel();
				mc.player = new LocalPlayer();
				mc.setScreen(new LevelLoadingScreen());
			}
			case "leave" -> {
				mc.level = null;
				mc.player = null;
				mc.setScreen(new TitleScreen());
			}
			case "health" -> {
				mc.player.health = Float.parseFloat(a[1]);
				mc.player.absorption = a.length > 2 ? Float.parseFloat(a[2]) : 0f;
			}
			case "food" -> {
				mc.player.foodData.foodLevel = Integer.parseInt(a[1]);
				mc.player.foodData.saturationLevel = a.length > 2 ? Float.parseFloat(a[2]) : 0f;
			}
			case "xp" -> {
				mc.player.experienceProgress = Float.parseFloat(a[1]);
				mc.player.experienceLevel = Integer.parseInt(a[2]);
			}
			case "slot" -> mc.player.selectedSlot = Integer.parseInt(a[1]);
			case "offhand" -> mc.player.offhand = a[1].equals("on");
			case "frozen" -> mc.player.frozen = a[1].equals("on");
			case "effect" -> {
				var effect = switch (a[1]) {
					case "wither" -> MobEffects.WITHER;
					case "poison" -> MobEffects.POISON;
					case "hunger" -> MobEffects.HUNGER;
					default -> throw new IllegalArgumentException("unknown effect " + a[1]);
				};
				if (a[2].equals("on")) {
					mc.player.effects.add(effect);
				} else {
					mc.player.effects.remove(effect);
				}
			}
			case "reload" -> mc.reloadResources();
			default -> System.out.println("unknown command: " + a[0]);
		}
	}

	private static Screen screen(Minecraft mc, String name) {
		Screen title = new TitleScreen();
		return switch (name) {
			case "title" -> title;
			case "pause" -> new PauseScreen(true);
			case "pause_hidden" -> new PauseScreen(false);
			case "options" -> new OptionsScreen(title, mc.options);
			case "video" -> new VideoSettingsScreen(new OptionsScreen(title, mc.options), mc.options);
			case "worlds" -> new SelectWorldScreen(title);
			case "confirm" -> new ConfirmScreen(title, Component.literal("Delete this world?"));
			case "modmenu" -> new ModsScreen(title);
			case "inventory" -> new InventoryScreen();
			case "chest" -> new ContainerScreen();
			case "beacon" -> new BeaconScreen();
			case "level_loading" -> new LevelLoadingScreen();
			default -> throw new IllegalArgumentException("unknown screen " + name);
		};
	}

	private static void mouse(Minecraft mc, String[] a) {
		mc.mouseX = Integer.parseInt(a[1]);
		mc.mouseY = Integer.parseInt(a[2]);
	}

	/**
	 * Click and drag reach the first top-level widget whose childAt hits the stored mouse
	 * position, so earlier-added widgets win where they overlap.
	 */
	private static AbstractWidget widgetAt(Minecraft mc) {
		for (AbstractWidget w : mc.gui.screen() == null ? List.<AbstractWidget>of() : mc.gui.screen().children()) {
			AbstractWidget hit = w.childAt(mc.mouseX, mc.mouseY);
			if (hit != null) {
				return hit;
			}
		}
		return null;
	}

	private static List<AbstractWidget> widgets(Screen screen) {
		List<AbstractWidget> out = new ArrayList<>();
		for (AbstractWidget w : screen.children()) {
			if (w instanceof AbstractSelectionList list) {
				out.addAll(list.widgets());
			} else {
				out.add(w);
			}
		}
		return out;
	}
}
