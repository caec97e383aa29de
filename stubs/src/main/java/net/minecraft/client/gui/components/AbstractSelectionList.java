// Stand-in for the game's scrolling list: a background, rows of widgets (or a centred header), then the
// separators. Rows are 25 px tall from the list's top.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class AbstractSelectionList extends AbstractWidget {
	protected final List<List<AbstractWidget>> rows = new ArrayList<>();
	private final List<Component> headers = new ArrayList<>();

	protected AbstractSelectionList(int width, int height, int y) {
		super(0, y, width, height, Component.literal(""));
	}

	/**
	 * Rows sit at a fixed 25 px pitch and the list never scrolls; the game's list takes the row
	 * height as an argument and scrolls its entries.
	 */
	protected int rowTop(int row) {
		return y + 4 + row * 25;
	}

	protected void addRow(Component header, List<AbstractWidget> widgets) {
		headers.add(header);
		rows.add(widgets);
	}

	public List<AbstractWidget> widgets() {
		return rows.stream().flatMap(List::stream).toList();
	}

	@Override
	public AbstractWidget childAt(double mouseX, double mouseY) {
		return isMouseOver(mouseX, mouseY) ? widgets().stream().filter(w -> w.isMouseOver(mouseX, mouseY)).findFirst().orElse(null) : null;
	}

	@Override
	protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		extractListBackground(graphics);
		var font = Minecraft.getInstance().font;
		for (int i = 0; i < rows.size(); i++) {
			if (headers.get(i) != null) {
				graphics.text(font, headers.get(i), (width - font.width(headers.get(i))) / 2, rowTop(i) + 6, 0xFFFFFFFF, true);
			}
			rows.get(i).forEach(w -> w.extractWidget(graphics, mouseX, mouseY, delta));
		}
		extractListSeparators(graphics);
	}

	protected void extractListBackground(GuiGraphicsExtractor graphics) {
		graphics.blit(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("textures/gui/menu_list_background.png"),
				x, y, 0, 0, width, height, 32, 32, 32, 32);
	}

	protected void extractListSeparators(GuiGraphicsExtractor graphics) {
		graphics.blit(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("textures/gui/header_separator.png"),
				x, y - 2, 0, 0, width, 2, 32, 2, 32, 2);
		graphics.blit(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("textures/gui/footer_separator.png"),
				x, getBottom(), 0, 0, width, 2, 32, 2, 32, 2);
	}
}
