// Stand-in for Brigadier (not the real library): int argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public class IntegerArgumentType extends RangedArgumentType<Integer> {
	private IntegerArgumentType(int min, int max) { super("Integer", min, max); }

	public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }
	public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }

	Integer read(StringReader reader) throws CommandSyntaxException { return reader.readInt(); }
}
