// Stand-in for Brigadier (not the real library): double argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public class DoubleArgumentType extends RangedArgumentType<Double> {
	private DoubleArgumentType(double min, double max) { super("Double", min, max); }

	public static DoubleArgumentType doubleArg() { return doubleArg(-Double.MAX_VALUE, Double.MAX_VALUE); }
	public static DoubleArgumentType doubleArg(double min, double max) { return new DoubleArgumentType(min, max); }
	public static double getDouble(CommandContext<?> context, String name) { return context.getArgument(name, Double.class); }

	Double read(StringReader reader) throws CommandSyntaxException { return reader.readDouble(); }
}
