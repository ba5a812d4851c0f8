// Stand-in for Brigadier (not the real library): word, quotable and greedy strings.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public class StringArgumentType implements ArgumentType<String> {
	private final int kind; // 0 = single word, 1 = quotable phrase, 2 = greedy phrase

	private StringArgumentType(int kind) { this.kind = kind; }

	public static StringArgumentType word() { return new StringArgumentType(0); }
	public static StringArgumentType string() { return new StringArgumentType(1); }
	public static StringArgumentType greedyString() { return new StringArgumentType(2); }
	public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }

	public String parse(StringReader reader) throws CommandSyntaxException {
		if (kind == 0) return reader.readUnquotedString();
		if (kind == 1) return reader.readString();
		String text = reader.getRemaining();
		reader.setCursor(reader.getString().length());
		return text;
	}
}
