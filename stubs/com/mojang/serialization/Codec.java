package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import com.mojang.datafixers.util.Pair;

/** Stand-in for DataFixerUpper's {@code Codec}: turns a value into a serialised form and back. */
public interface Codec<A> {

	<T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

	<T> DataResult<A> parse(DynamicOps<T> ops, T input);

	Codec<String> STRING = new Codec<>() {
		@Override
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String input) {
			return DataResult.success(ops.createString(input));
		}

		@Override
		public <T> DataResult<String> parse(DynamicOps<T> ops, T input) {
			return ops.getStringValue(input);
		}
	};

	Codec<Integer> INT = new Codec<>() {
		@Override
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer input) {
			return DataResult.success(ops.createInt(input));
		}

		@Override
		public <T> DataResult<Integer> parse(DynamicOps<T> ops, T input) {
			return ops.getNumberValue(input).map(Number::intValue);
		}
	};

	Codec<Double> DOUBLE = new Codec<>() {
		@Override
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Double input) {
			return DataResult.success(ops.createDouble(input));
		}

		@Override
		public <T> DataResult<Double> parse(DynamicOps<T> ops, T input) {
			return ops.getNumberValue(input).map(Number::doubleValue);
		}
	};

	/** A map of any size; an entry that fails fails the whole map. */
	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> input) {
				Map<T, T> out = new LinkedHashMap<>();
				for (Map.Entry<K, V> entry : input.entrySet()) {
					var key = keys.encodeStart(ops, entry.getKey()).result();
					var value = values.encodeStart(ops, entry.getValue()).result();
					if (key.isEmpty() || value.isEmpty()) return DataResult.error("unencodable entry " + entry);
					out.put(key.get(), value.get());
				}
				return DataResult.success(ops.createMap(out));
			}

			@Override
			public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T input) {
				return ops.getMapValues(input).flatMap(entries -> {
					Map<K, V> out = new LinkedHashMap<>();
					for (Map.Entry<T, T> entry : entries.entrySet()) {
						var key = keys.parse(ops, entry.getKey()).result();
						var value = values.parse(ops, entry.getValue()).result();
						// One unreadable entry fails the whole map with no value, unlike
						// DataFixerUpper, which keeps the readable entries as a partial result.
						if (key.isEmpty() || value.isEmpty()) return DataResult.error("unreadable entry " + entry);
						out.put(key.get(), value.get());
					}
					return DataResult.success(out);
				});
			}
		};
	}

	/** Two values written as one map: each codec writes a map of its own entries, and each reads its own from the whole. */
	static <F, S> Codec<Pair<F, S>> pair(Codec<F> first, Codec<S> second) {
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Pair<F, S> input) {
				return second.encodeStart(ops, input.getSecond()).flatMap(written -> ops.getMapValues(written))
						.flatMap(secondEntries -> first.encodeStart(ops, input.getFirst()).flatMap(written -> ops.getMapValues(written))
								.map(firstEntries -> {
									Map<T, T> merged = new LinkedHashMap<>(secondEntries);
									merged.putAll(firstEntries);
									return ops.createMap(merged);
								}));
			}

			@Override
			public <T> DataResult<Pair<F, S>> parse(DynamicOps<T> ops, T input) {
				return first.parse(ops, input).flatMap(read -> second.parse(ops, input).map(other -> Pair.of(read, other)));
			}
		};
	}

	/** The entry {@code name} of a map: left out for an empty value, and read as empty when the map has no such entry. */
	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		Codec<A> self = this;
		return new MapCodec<>(new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Optional<A> input) {
				Map<T, T> entries = new LinkedHashMap<>();
				if (input.isEmpty()) return DataResult.success(ops.createMap(entries));
				return self.encodeStart(ops, input.get()).map(value -> {
					entries.put(ops.createString(name), value);
					return ops.createMap(entries);
				});
			}

			@Override
			public <T> DataResult<Optional<A>> parse(DynamicOps<T> ops, T input) {
				return ops.getMapValues(input).flatMap(entries -> {
					T value = entries.get(ops.createString(name));
					return value == null ? DataResult.success(Optional.<A>empty()) : self.parse(ops, value).map(Optional::of);
				});
			}
		});
	}

	/** A list of any length; an element that fails fails the whole list. */
	default Codec<List<A>> listOf() {
		Codec<A> self = this;
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> input) {
				List<T> out = new ArrayList<>();
				for (A element : input) {
					var encoded = self.encodeStart(ops, element).result();
					if (encoded.isEmpty()) return DataResult.error("unencodable element " + element);
					out.add(encoded.get());
				}
				return DataResult.success(ops.createList(out.stream()));
			}

			@Override
			public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
				return ops.getStream(input).flatMap(elements -> {
					List<A> out = new ArrayList<>();
					for (T element : elements.toList()) {
						var parsed = self.parse(ops, element).result();
						// One unreadable element fails the whole list with no value, unlike
						// DataFixerUpper, which keeps the readable elements as a partial result.
						if (parsed.isEmpty()) return DataResult.error("unreadable element " + element);
						out.add(parsed.get());
					}
					return DataResult.success(out);
				});
			}
		};
	}

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		Codec<A> self = this;
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) {
				return self.encodeStart(ops, from.apply(input));
			}

			@Override
			public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
				return self.parse(ops, input).map(to);
			}
		};
	}

	default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
		Codec<A> self = this;
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) {
				return self.encodeStart(ops, from.apply(input));
			}

			@Override
			public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
				return self.parse(ops, input).flatMap(value -> to.apply(value).<S>map(read -> read));
			}
		};
	}
}
