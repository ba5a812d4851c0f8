package net.obrabex;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;

/**
 * One extra slot beside the creative inventory. index is its number on the page, x and y the
 * top-left corner of its 16 × 16 item area.
 */
@Environment(EnvType.CLIENT)
public class ExtraSlot {
	public final int index;
	public final int x;
	public final int y;
	public class_1799 stack = class_1799.field_8037;

	public ExtraSlot(int index, int x, int y) {
		this.index = index;
		this.x = x;
		this.y = y;
	}

	public boolean isMouseOver(int mouseX, int mouseY) {
		return mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16;
	}
}
