// Stand-in for DataFixerUpper's Codec: a two-way mapping between a value and its string form.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
	Codec<String> STRING = new Codec<>() {
		@Override
		public String decode(String s) {
			return s;
		}

		@Override
		public String encode(String value) {
			return value;
		}
	};

	A decode(String s);

	String encode(A value);

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		Codec<A> self = this;
		return new Codec<>() {
			@Override
			public S decode(String s) {
				return to.apply(self.decode(s));
			}

			@Override
			public String encode(S value) {
				return self.encode(from.apply(value));
			}
		};
	}
}
