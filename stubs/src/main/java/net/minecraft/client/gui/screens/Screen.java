// Stand-in for the game's screen base: init at the GUI size with Fabric's after-init event, widgets, and a
// render of background (panorama or blurred world, then the menu background), Fabric's after-background
// event, widgets and title.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class Screen {
	protected final Minecraft minecraft = Minecraft.getInstance();
	protected final Font font = minecraft.font;
	protected final Component title;
	public int width;
	public int height;
	private final List<AbstractWidget> children = new ArrayList<>();

	protected Screen(Component title) {
		this.title = title;
	}

	public final void init(int width, int height) {
		this.width = width;
		this.height = height;
		children.clear();
		init();
		ScreenEvents.fireAfterInit(minecraft, this, width, height);
	}

	protected void init() {
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		children.add(widget);
		return widget;
	}

	public List<AbstractWidget> children() {
		return children;
	}

	/** Escape: back to no screen; screens with a parent go back to it. */
	public void onClose() {
		minecraft.setScreen(null);
	}

	public void removed() {
	}

	/**
	 * No tooltips are drawn in this stub, unlike the game, which draws the hovered widget's
	 * tooltip after the screen.
	 */
	public final void extractRenderStateWithTooltipAndSubtitles(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		extractRenderState(graphics, mouseX, mouseY, delta);
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		extractBackground(graphics, mouseX, mouseY, delta);
		ScreenEvents.fireAfterBackground(this, graphics, mouseX, mouseY, delta);
		children.forEach(w -> w.extractWidget(graphics, mouseX, mouseY, delta));
		// The game's base screen draws no title; its subclasses draw their own.
		graphics.text(font, title, (width - font.width(title)) / 2, 15, 0xFFFFFFFF, true);
	}

	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		if (minecraft.level == null) {
			extractPanorama(graphics, delta);
		}
		if (minecraft.options.getMenuBackgroundBlurriness() >= 1) {
			graphics.blurBeforeThisStratum();
		}
		extractMenuBackground(graphics);
	}

	/**
	 * One panorama face stretched over the screen; the game draws a rotating six-face panorama.
	 */
	protected void extractPanorama(GuiGraphicsExtractor graphics, float delta) {
		graphics.blit(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("textures/gui/title/background/panorama_0.png"),
				0, 0, 0f, 0f, width, height, 16, 16, 16, 16);
	}

	public void extractTransparentBackground(GuiGraphicsExtractor graphics) {
		graphics.fillGradient(0, 0, width, height, 0xC0101010, 0xD0101010);
	}

	protected void extractMenuBackground(GuiGraphicsExtractor graphics) {
		extractMenuBackground(graphics, 0, 0, width, height);
	}

	protected void extractMenuBackground(GuiGraphicsExtractor graphics, int x, int y, int width, int height) {
		String texture = minecraft.level == null ? "textures/gui/menu_background.png" : "textures/gui/inworld_menu_background.png";
		graphics.blit(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace(texture), x, y, 0f, 0f, width, height, 32, 32, 32, 32);
	}
}
