// Stand-in for the game's option value: a caption, a tooltip, a value set that makes its widget (a cycle
// button for booleans and enums, a slider for int ranges) and the callback run on each change.
package net.minecraft.client;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public final class OptionInstance<T> {
	public interface TooltipSupplier<T> {
		Tooltip apply(T value);
	}

	public interface CaptionBasedToString<T> {
		Component toString(Component caption, T value);
	}

	public interface ValueSet<T> {
		AbstractWidget createButton(OptionInstance<T> option, int x, int y, int width);
	}

	/** A cycle through the listed values. */
	public record Enum<T>(List<T> values, com.mojang.serialization.Codec<T> codec) implements ValueSet<T> {
		@Override
		public AbstractWidget createButton(OptionInstance<T> option, int x, int y, int width) {
			return new AbstractButton(x, y, width, 20, option.label()) {
				@Override
				public void onPress() {
					option.set(values.get((values.indexOf(option.get()) + 1) % values.size()));
					setMessage(option.label());
					setTooltip(option.tooltip.apply(option.get()));
				}

				@Override
				public String value() {
					return codec.encode(option.get());
				}
			};
		}
	}

	/** A slider over min..max. */
	public record IntRange(int min, int max, boolean applyValueImmediately) implements ValueSet<Integer> {
		@Override
		public AbstractWidget createButton(OptionInstance<Integer> option, int x, int y, int width) {
			return new AbstractSliderButton(x, y, width, 20, option.label(), (option.get() - min) / (double) (max - min)) {
				@Override
				protected void updateMessage() {
					setMessage(option.label());
				}

				// applyValueImmediately is ignored: each slider move sets the option, whereas the
				// game, when it is false, defers applying the value.
				@Override
				protected void applyValue() {
					option.set(min + (int) Math.round(value * (max - min)));
				}

				@Override
				public String value() {
					return option.get().toString();
				}
			};
		}
	}

	private final String key;
	private final TooltipSupplier<T> tooltip;
	private final CaptionBasedToString<T> toString;
	private final ValueSet<T> values;
	private final Consumer<T> onValueUpdate;
	private T value;

	public OptionInstance(String key, TooltipSupplier<T> tooltip, CaptionBasedToString<T> toString, ValueSet<T> values,
			T initial, Consumer<T> onValueUpdate) {
		this.key = key;
		this.tooltip = tooltip;
		this.toString = toString;
		this.values = values;
		this.value = initial;
		this.onValueUpdate = onValueUpdate;
	}

	public static <T> TooltipSupplier<T> noTooltip() {
		return value -> null;
	}

	public static <T> TooltipSupplier<T> cachedConstantTooltip(Component text) {
		Tooltip tooltip = Tooltip.create(text);
		return value -> tooltip;
	}

	public static OptionInstance<Boolean> createBoolean(String key, boolean initial, Consumer<Boolean> onValueUpdate) {
		return createBoolean(key, noTooltip(), initial, onValueUpdate);
	}

	public static OptionInstance<Boolean> createBoolean(String key, TooltipSupplier<Boolean> tooltip, boolean initial,
			Consumer<Boolean> onValueUpdate) {
		return new OptionInstance<>(key, tooltip,
				(caption, v) -> Options.genericValueLabel(caption, Component.translatable(v ? "options.on" : "options.off")),
				new Enum<>(List.of(true, false), com.mojang.serialization.Codec.STRING.xmap(Boolean::valueOf, String::valueOf)),
				initial, onValueUpdate);
	}

	public T get() {
		return value;
	}

	/**
	 * The value is stored without the value set's check; the game validates it first (an IntRange
	 * rejects values outside min..max) and falls back to the initial value.
	 */
	public void set(T value) {
		if (!value.equals(this.value)) {
			this.value = value;
			onValueUpdate.accept(value);
		}
	}

	private Component label() {
		return toString.toString(Component.translatable(key), value);
	}

	public AbstractWidget createButton(Options options, int x, int y, int width) {
		AbstractWidget widget = values.createButton(this, x, y, width);
		widget.setTooltip(tooltip.apply(value));
		return widget;
	}
}
