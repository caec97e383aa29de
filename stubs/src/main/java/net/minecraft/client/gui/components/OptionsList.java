// Stand-in for the game's option list: headers, and option widgets two to a row.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.network.chat.Component;

public class OptionsList extends AbstractSelectionList {
	public OptionsList(int width, int height, int y) {
		super(width, height, y);
	}

	public void addHeader(Component header) {
		addRow(header, List.of());
	}

	public void addSmall(OptionInstance<?>... options) {
		for (int i = 0; i < options.length; i += 2) {
			List<AbstractWidget> row = new ArrayList<>();
			for (int j = i; j < Math.min(i + 2, options.length); j++) {
				row.add(options[j].createButton(Minecraft.getInstance().options, width / 2 - 155 + (j - i) * 160, rowTop(rows.size()), 150));
			}
			addRow(null, row);
		}
	}
}
