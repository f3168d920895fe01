package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

/** Stand-in for DataFixerUpper's {@code DynamicOps}: builds and reads one serialised form, {@code T}. */
public interface DynamicOps<T> {
	T createString(String value);

	DataResult<String> getStringValue(T input);

	T createInt(int value);

	T createDouble(double value);

	DataResult<Number> getNumberValue(T input);

	T createMap(Map<T, T> map);

	DataResult<Map<T, T>> getMapValues(T input);

	T createList(Stream<T> input);

	DataResult<Stream<T>> getStream(T input);
}
