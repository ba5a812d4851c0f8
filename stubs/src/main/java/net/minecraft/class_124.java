// Stand-in for Minecraft's Formatting (not the game's code): the colours the mods use.
package net.minecraft;

public enum class_124 {
	field_1061("red"), field_1060("green");

	final String name;

	class_124(String name) {
		this.name = name;
	}
}
