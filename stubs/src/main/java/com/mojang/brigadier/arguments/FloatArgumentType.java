// Stand-in for Brigadier (not the real library): float argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public class FloatArgumentType extends RangedArgumentType<Float> {
	private FloatArgumentType(float min, float max) { super("Float", min, max); }

	public static FloatArgumentType floatArg(float min, float max) { return new FloatArgumentType(min, max); }
	public static float getFloat(CommandContext<?> context, String name) { return context.getArgument(name, Float.class); }

	Float read(StringReader reader) throws CommandSyntaxException { return reader.readFloat(); }
}
