// Stand-in for Minecraft's PlayerInventory (not the game's code): 36 slots, 0-8 the hotbar.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
	public int field_7545;
	private final class_1799[] slots = new class_1799[36];
	private final class_1656 abilities;

	public class_1661(class_1656 abilities) {
		this.abilities = abilities;
		Arrays.fill(slots, class_1799.field_8037);
	}

	public int method_5439() {
		return slots.length;
	}

	public class_1799 method_5438(int slot) {
		return slots[slot];
	}

	public void method_5447(int slot, class_1799 stack) {
		slots[slot] = stack;
	}

	/**
	 * Tops up matching stacks, then fills empty slots; the given stack keeps what did not fit. True when any of it went
	 * in; in creative what did not fit is discarded, and the result is true.
	 */
	public boolean method_7394(class_1799 stack) {
		int count = stack.method_7947();
		for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
			for (int i = 0; i < slots.length && !stack.method_7960(); i++) {
				class_1799 slot = slots[i];
				if (pass == 0 && !slot.method_7960() && class_1799.method_31577(slot, stack)) {
					int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
					slot.method_7933(moved);
					stack.method_7934(moved);
				} else if (pass == 1 && slot.method_7960()) {
					slots[i] = stack.method_7972();
					stack.method_7939(0);
				}
			}
		}
		if (!stack.method_7960() && abilities.field_7477) {
			stack.method_7939(0);
			return true;
		}
		return stack.method_7947() < count;
	}
}
