package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

/** Stand-in for DataFixerUpper's {@code DataResult}: a value, or the message of why there is none. */
public final class DataResult<R> {
	private final Optional<R> result;
	private final String error;

	private DataResult(Optional<R> result, String error) {
		this.result = result;
		this.error = error;
	}

	public static <R> DataResult<R> success(R result) {
		return new DataResult<>(Optional.of(result), null);
	}

	public static <R> DataResult<R> error(String message) {
		return new DataResult<>(Optional.empty(), message);
	}

	public static <R> DataResult<R> error(Supplier<String> message) {
		// The message is built at once here, unlike DataFixerUpper, which keeps the supplier and
		// calls it only when the error is read.
		return error(message.get());
	}

	public Optional<R> result() {
		return result;
	}

	public Optional<String> error() {
		return Optional.ofNullable(error);
	}

	public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
		return result.isPresent() ? success(function.apply(result.get())) : error(error);
	}

	public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> function) {
		return result.isPresent() ? function.apply(result.get()) : error(error);
	}
}
