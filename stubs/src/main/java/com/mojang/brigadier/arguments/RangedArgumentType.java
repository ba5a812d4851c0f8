// Stand-in for Brigadier (not the real library): numeric range check base.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;

abstract class RangedArgumentType<T extends Comparable<T>> implements ArgumentType<T> {
	private final String kind;
	private final T min, max;

	RangedArgumentType(String kind, T min, T max) { this.kind = kind; this.min = min; this.max = max; }

	abstract T read(StringReader reader) throws CommandSyntaxException;

	public T parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		T value = read(reader);
		// compareTo ranks -0.0 below 0.0, so -0 fails a minimum of 0 here; real Brigadier accepts
		// it.
		boolean low = value.compareTo(min) < 0;
		if (!low && value.compareTo(max) <= 0) return value;
		reader.setCursor(start);
		throw new CommandSyntaxException(kind + " must not be " + (low ? "less than " + min : "more than " + max) + ", found " + value, reader.getString(), start);
	}
}
