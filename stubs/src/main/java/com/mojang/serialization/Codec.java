// Stand-in for DataFixerUpper (not the real library): writes a value in any format the ops know, and reads it back.
package com.mojang.serialization;

public interface Codec<A> {
	<T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

	<T> DataResult<A> parse(DynamicOps<T> ops, T input);
}
