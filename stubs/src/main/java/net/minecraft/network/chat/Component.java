// Stand-in for the game's chat component: literal or translated text, with an optional colour.
package net.minecraft.network.chat;

public interface Component {
	String getString();

	static MutableComponent literal(String text) {
		return new MutableComponent(() -> text);
	}

	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(() -> Language.translate(key, args));
	}
}
