// Stand-in for Minecraft's creative inventory action packet (not the game's code): a slot set by a creative player.
package net.minecraft;

public record class_2873(int slot, class_1799 stack) {
	@Override
	public String toString() {
		return "creative slot " + slot + ": " + stack;
	}
}
