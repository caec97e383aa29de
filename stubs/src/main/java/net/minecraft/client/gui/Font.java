// Stand-in for the game's font: a fixed 6 px advance, each visible character drawn as a solid 5 by 7 block.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public final class Font {
	public final int lineHeight = 9;

	public int width(String text) {
		return text.length() * 6;
	}

	public int width(Component text) {
		return width(text.getString());
	}

	void draw(GuiGraphicsExtractor g, String text, int x, int y, int colour) {
		for (int i = 0; i < text.length(); i++) {
			if (!Character.isWhitespace(text.charAt(i))) {
				g.fill(x + i * 6, y, x + i * 6 + 5, y + 7, colour);
			}
		}
	}
}
