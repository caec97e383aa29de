// Stand-in for the game's mutable chat component.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Style here is only a colour int, -1 when unset, unlike the game's Style object.
 */
public final class MutableComponent implements Component {
	private final Supplier<String> text;
	private final List<Component> siblings = new ArrayList<>();
	private int colour = -1;

	MutableComponent(Supplier<String> text) {
		this.text = text;
	}

	public MutableComponent withColor(int rgb) {
		colour = rgb;
		return this;
	}

	public int colour() {
		return colour;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	@Override
	public String getString() {
		StringBuilder out = new StringBuilder(text.get());
		siblings.forEach(s -> out.append(s.getString()));
		return out.toString();
	}

	@Override
	public String toString() {
		return getString();
	}
}
