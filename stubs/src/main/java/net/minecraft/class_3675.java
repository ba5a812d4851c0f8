// Stand-in for Minecraft's InputUtil (not the game's code): the kind of key code.
package net.minecraft;

public final class class_3675 {
	public enum class_307 {
		field_1668
	}
}
