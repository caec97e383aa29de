// Stand-in for Fabric API's screen events; the Screen stand-in fires them where Fabric's own hooks do: after
// init (with fresh per-screen events) and after the background.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

public final class ScreenEvents {
	public interface AfterInit {
		void afterInit(Minecraft client, Screen screen, int scaledWidth, int scaledHeight);
	}

	public interface AfterBackground {
		void afterBackground(Screen screen, GuiGraphicsExtractor graphics, int mouseX, int mouseY, float tickDelta);
	}

	public static final Event<AfterInit> AFTER_INIT = new Event<>();

	private static final Map<Screen, Event<AfterBackground>> AFTER_BACKGROUND = new WeakHashMap<>();

	private ScreenEvents() {
	}

	public static Event<AfterBackground> afterBackground(Screen screen) {
		return AFTER_BACKGROUND.computeIfAbsent(screen, s -> new Event<>());
	}

	/** Called by the Screen stand-in once its init is done. */
	public static void fireAfterInit(Minecraft client, Screen screen, int width, int height) {
		AFTER_BACKGROUND.remove(screen);
		AFTER_INIT.listeners().forEach(l -> l.afterInit(client, screen, width, height));
	}

	/** Called by the Screen stand-in after it draws its background. */
	public static void fireAfterBackground(Screen screen, GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		afterBackground(screen).listeners().forEach(l -> l.afterBackground(screen, graphics, mouseX, mouseY, delta));
	}
}
