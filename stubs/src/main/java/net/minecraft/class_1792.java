// Stand-in for Minecraft's Item (not the game's code): an item type and its max stack size.
package net.minecraft;

public class class_1792 {
	public final int maxCount;

	public class_1792(int maxCount) {
		this.maxCount = maxCount;
	}

	@Override
	public String toString() {
		return String.valueOf(class_7923.field_41178.method_10221(this));
	}
}
