// Stand-in for Brigadier (not the real library): double argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;

public class DoubleArgumentType extends RangedArgumentType<Double> {
	private DoubleArgumentType(double min, double max) { super("Double", min, max); }

	public static DoubleArgumentType doubleArg() { return new DoubleArgumentType(-Double.MAX_VALUE, Double.MAX_VALUE); }

	Double read(StringReader reader) throws CommandSyntaxException { return reader.readDouble(); }
}
