// Stand-in for Minecraft's RegistryEntry (not the game's code): a value held directly.
package net.minecraft;

public record class_6880<T>(T value) {
	public static <T> class_6880<T> method_40223(T value) {
		return new class_6880<>(value);
	}
}
