// Stand-in for Minecraft's DataComponentTypes (not the game's code): the one component the mods set.
package net.minecraft;

public final class class_9334 {
	public static final class_9331<class_8053> field_49607 = new class_9331<>("minecraft:trim");
}
