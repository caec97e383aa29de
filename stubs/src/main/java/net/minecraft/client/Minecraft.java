// Stand-in for the game client: one instance holding the options, the GUI, the font, the window, the resources
// and textures, the joined world and player and the mouse. frame() draws the HUD, the open screen and the
// overlay into a software frame and writes it as a PNG.
package net.minecraft.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.Window;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.LoadingOverlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.packs.resources.ResourceManager;

public final class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	public final Options options = new Options();
	public final Font font = new Font();
	public final Gui gui = new Gui(this);
	private final Window window = new Window();
	private ResourceManager resourceManager = new ResourceManager();
	private final TextureManager textureManager = new TextureManager(resourceManager);
	public ClientLevel level;
	public LocalPlayer player;
	public int mouseX;
	public int mouseY;

	private Minecraft() {
	}

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public Window getWindow() {
		return window;
	}

	public ResourceManager getResourceManager() {
		return resourceManager;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public void setScreen(Screen screen) {
		gui.setScreen(screen);
	}

	/** Re-reads the resources (picking up changed resource packs) behind a loading overlay. */
	public void reloadResources() {
		resourceManager = new ResourceManager();
		textureManager.reload(resourceManager);
		gui.setOverlay(new LoadingOverlay(this));
	}

	public void frame(Path file) throws IOException {
		NativeImage image = new NativeImage(window.getWidth(), window.getHeight());
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(image, window.getGuiScale());
		graphics.fill(0, 0, graphics.guiWidth(), graphics.guiHeight(), level != null ? 0xFF6A8CBF : 0xFF000000);
		if (level != null) {
			gui.hud.extractRenderState(graphics, DeltaTracker.ONE);
		}
		if (gui.screen() != null) {
			gui.screen().extractRenderStateWithTooltipAndSubtitles(graphics, mouseX, mouseY, 1f);
		}
		if (gui.overlay() != null) {
			gui.overlay().extractRenderState(graphics, mouseX, mouseY, 1f);
		}
		image.writeToFile(file);
	}
}
