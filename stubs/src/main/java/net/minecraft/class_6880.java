// Stand-in for Minecraft's RegistryEntry (not the game's code): a value, with its key when it came from a registry.
package net.minecraft;

import java.util.Optional;

public record class_6880<T>(class_5321<T> key, T value) {
	public static <T> class_6880<T> method_40223(T value) {
		return new class_6880<>(null, value);
	}

	public Optional<class_5321<T>> method_40230() {
		return Optional.ofNullable(key);
	}
}
