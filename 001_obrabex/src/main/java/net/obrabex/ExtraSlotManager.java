/*
 * Keeps one shared list of ExtraSlot objects. setExtraSlots replaces its contents and
 * getExtraSlots hands out a fresh list, though both lists hold the same slot objects.
 */
package net.obrabex;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ExtraSlotManager {
	private static final List<ExtraSlot> EXTRA_SLOTS = new ArrayList<>();

	public static void setExtraSlots(List<ExtraSlot> slots) {
		EXTRA_SLOTS.clear();
		EXTRA_SLOTS.addAll(slots);
	}

	public static List<ExtraSlot> getExtraSlots() {
		return new ArrayList<>(EXTRA_SLOTS);
	}

	public static void clear() {
		EXTRA_SLOTS.clear();
	}
}
