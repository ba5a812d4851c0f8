/*
 * Fixed layout constants: 9 rows by 10 columns per side, which is 90 slots. The pixel sizes are
 * derived the same way DynamicInventoryConfig derives them, but from constants. For example, the
 * slot area is 10×18 = 180 wide and 162 high, and each side border is 162 + 16 = 178 high.
 */
package net.obrabex;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class InfiniteInventoryConfig {
	public static final int ROWS = 9;
	public static final int COLUMNS_PER_SIDE = 10;
	public static final int SLOTS_PER_SIDE = ROWS * COLUMNS_PER_SIDE;

	public static final int SLOT_SIZE = 18;
	public static final int BORDER_WIDTH = 8;
	public static final int BORDER_HEIGHT_PER_SLOT = 18;

	public static int getTotalSlotsWidth() {
		return COLUMNS_PER_SIDE * SLOT_SIZE;
	}

	public static int getTotalSlotsHeight() {
		return ROWS * SLOT_SIZE;
	}

	public static int getLeftBorderHeight() {
		return getTotalSlotsHeight() + BORDER_WIDTH * 2;
	}

	public static int getRightBorderHeight() {
		return getTotalSlotsHeight() + BORDER_WIDTH * 2;
	}

	public static int getTopBorderWidth() {
		return getTotalSlotsWidth();
	}

	public static int getBottomBorderWidth() {
		return getTotalSlotsWidth();
	}
}
