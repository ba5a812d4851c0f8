// Stand-in for DataFixerUpper (not the real library): the few operations a codec needs to write and read one format.
package com.mojang.serialization;

import java.util.Map;

public interface DynamicOps<T> {
	T createString(String value);

	T createInt(int value);

	T createMap(Map<String, T> entries);

	DataResult<String> getStringValue(T input);

	DataResult<Number> getNumberValue(T input);

	/** The value stored under a key of a map, or an error when it is not a map or has no such key. */
	DataResult<T> get(T input, String key);
}
