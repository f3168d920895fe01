package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Function;

/** Stand-in for the game's {@code PacketCodec}: writes a value to a network buffer and reads it back. */
public interface class_9139<B, V> extends class_9141<B, V>, class_9142<B, V> {

	static <B, V> class_9139<B, V> method_56437(class_9142<B, V> encoder, class_9141<B, V> decoder) {
		return new class_9139<>() {
			@Override
			public V decode(B buffer) {
				return decoder.decode(buffer);
			}

			@Override
			public void encode(B buffer, V value) {
				encoder.encode(buffer, value);
			}
		};
	}

	/** Writes nothing and always reads {@code value}. */
	static <B, V> class_9139<B, V> method_56431(V value) {
		// Any value is accepted and nothing is written here; the game's unit codec throws when
		// asked to encode a value not equal to the fixed one.
		return method_56437((buffer, ignored) -> {}, buffer -> value);
	}

	/** The two values one after the other, combined into {@code C}. */
	static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> first, Function<C, T1> firstOf,
			class_9139<? super B, T2> second, Function<C, T2> secondOf, BiFunction<T1, T2, C> combine) {
		return method_56437((buffer, value) -> {
			first.encode(buffer, firstOf.apply(value));
			second.encode(buffer, secondOf.apply(value));
		}, buffer -> combine.apply(first.decode(buffer), second.decode(buffer)));
	}

	default <O> class_9139<B, O> method_56432(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
		return method_56437((buffer, value) -> encode(buffer, from.apply(value)), buffer -> to.apply(decode(buffer)));
	}
}
