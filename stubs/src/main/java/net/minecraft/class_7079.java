// Stand-in for Minecraft's RegistryKeyArgumentType (not the game's code): reads an id as a key of the given registry.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Gives no completions, unlike the game's type, which suggests the registry's IDs.
 */
public class class_7079<T> implements ArgumentType<class_5321<T>> {
	private final class_5321<? extends class_2378<T>> registry;

	private class_7079(class_5321<? extends class_2378<T>> registry) {
		this.registry = registry;
	}

	public static <T> class_7079<T> method_41224(class_5321<? extends class_2378<T>> registry) {
		return new class_7079<>(registry);
	}

	@Override
	public class_5321<T> parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		while (reader.canRead() && reader.peek() != ' ') reader.skip();
		String id = reader.getString().substring(start, reader.getCursor());
		if (!id.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+")) {
			reader.setCursor(start);
			throw new CommandSyntaxException("Invalid ID", reader.getString(), start);
		}
		return class_5321.method_29179(registry, class_2960.method_60654(id));
	}
}
