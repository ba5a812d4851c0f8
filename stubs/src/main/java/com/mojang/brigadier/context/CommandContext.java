// Stand-in for Brigadier (not the real library): source, input and parsed arguments.
package com.mojang.brigadier.context;

import java.lang.invoke.*;
import java.util.*;

public class CommandContext<S> {
	private final S source;
	private final String input;
	private final Map<String, Object> arguments;

	public CommandContext(S source, String input, Map<String, Object> arguments) { this.source = source; this.input = input; this.arguments = arguments; }

	public S getSource() { return source; }
	public String getInput() { return input; }

	@SuppressWarnings("unchecked")
	public <V> V getArgument(String name, Class<V> clazz) {
		if (!arguments.containsKey(name)) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
		Object value = arguments.get(name);
		Class<?> type = clazz.isPrimitive() ? MethodType.methodType(clazz).wrap().returnType() : clazz;
		// The error shows the stored value itself; real Brigadier names its class instead.
		if (!type.isInstance(value)) throw new IllegalArgumentException("Argument '" + name + "' is defined as " + value + ", not " + clazz);
		return (V) value;
	}
}
