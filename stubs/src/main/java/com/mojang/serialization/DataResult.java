// Stand-in for DataFixerUpper (not the real library): a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;

public final class DataResult<R> {
	private final R value;
	private final String error;

	private DataResult(R value, String error) {
		this.value = value;
		this.error = error;
	}

	public static <R> DataResult<R> success(R value) {
		return new DataResult<>(value, null);
	}

	/**
	 * Unlike DataFixerUpper, errors here carry no partial result, so flatMap passes on only the
	 * message.
	 */
	public static <R> DataResult<R> error(String message) {
		return new DataResult<>(null, message);
	}

	public Optional<R> result() {
		return Optional.ofNullable(value);
	}

	public Optional<String> errorMessage() {
		return Optional.ofNullable(error);
	}

	public <U> DataResult<U> flatMap(Function<? super R, DataResult<U>> next) {
		return error != null ? error(error) : next.apply(value);
	}
}
