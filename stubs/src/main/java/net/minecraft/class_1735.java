// Stand-in for Minecraft's Slot (not the game's code): a screen slot over a player inventory index, or holding its own stack.
package net.minecraft;

public class class_1735 {
	public final int field_7874;
	public final int x;
	public final int y;
	private final class_1661 inventory;
	private final int index;
	private class_1799 own = class_1799.field_8037;

	public class_1735(int id, class_1661 inventory, int index, int x, int y) {
		this.field_7874 = id;
		this.inventory = inventory;
		this.index = index;
		this.x = x;
		this.y = y;
	}

	public class_1799 method_7677() {
		return inventory == null ? own : inventory.method_5438(index);
	}

	public boolean method_7681() {
		return !method_7677().method_7960();
	}

	public void method_53512(class_1799 stack) {
		if (inventory == null) own = stack;
		else inventory.method_5447(index, stack);
	}
}
