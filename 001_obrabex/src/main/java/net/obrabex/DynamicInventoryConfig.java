/*
 * Holds the inventory layout as mutable static state: the row count, the columns on each side and
 * the current page. The setters and the step helpers keep rows in 1–16 and columns in 1–18, and
 * they never let the page go below 0. The getters turn the layout into pixel sizes using 18-pixel
 * slots and an 8-pixel border. For example, the defaults give 9×5 = 45 slots per side, a slot area
 * 90 wide and 162 high, and side borders 178 high.
 */
package net.obrabex;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class DynamicInventoryConfig {
	// Configuration values
	private static int ROWS = 9;
	private static int COLUMNS_PER_SIDE = 5;
	/**
	 * Only the lower bound of 0 is enforced; nextPage has no upper limit.
	 */
	private static int CURRENT_PAGE = 0;

	// Constants
	public static final int SLOT_SIZE = 18;
	public static final int BORDER_WIDTH = 8;
	public static final int MIN_ROWS = 1;
	public static final int MAX_ROWS = 16;
	public static final int MIN_COLUMNS = 1;
	public static final int MAX_COLUMNS = 18;

	// Getters
	public static int getRows() {
		return ROWS;
	}

	public static int getColumnsPerSide() {
		return COLUMNS_PER_SIDE;
	}

	public static int getCurrentPage() {
		return CURRENT_PAGE;
	}

	public static int getSlotsPerSide() {
		// This ranges from 1 (1×1) up to 288 (16×18).
		return ROWS * COLUMNS_PER_SIDE;
	}

	// Setters with validation
	public static void setRows(int rows) {
		// Out-of-range input is clamped, not rejected: setRows(20) gives 16 and setRows(0) gives
		// 1.
		ROWS = Math.max(MIN_ROWS, Math.min(MAX_ROWS, rows));
	}

	public static void setColumnsPerSide(int columns) {
		COLUMNS_PER_SIDE = Math.max(MIN_COLUMNS, Math.min(MAX_COLUMNS, columns));
	}

	public static void setCurrentPage(int page) {
		CURRENT_PAGE = Math.max(0, page);
	}

	// Calculated values
	public static int getTotalSlotsWidth() {
		return COLUMNS_PER_SIDE * SLOT_SIZE;
	}

	public static int getTotalSlotsHeight() {
		return ROWS * SLOT_SIZE;
	}

	public static int getLeftBorderHeight() {
		// The slot height plus a border above and below, e.g. 162 + 2×8 = 178 for 9 rows.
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

	// Helper methods for adjusting size
	public static boolean incrementRows() {
		// Returns false at the limit, so the caller can tell that nothing changed.
		if (ROWS < MAX_ROWS) {
			ROWS++;
			return true;
		}
		return false;
	}

	public static boolean decrementRows() {
		if (ROWS > MIN_ROWS) {
			ROWS--;
			return true;
		}
		return false;
	}

	public static boolean incrementColumns() {
		if (COLUMNS_PER_SIDE < MAX_COLUMNS) {
			COLUMNS_PER_SIDE++;
			return true;
		}
		return false;
	}

	public static boolean decrementColumns() {
		if (COLUMNS_PER_SIDE > MIN_COLUMNS) {
			COLUMNS_PER_SIDE--;
			return true;
		}
		return false;
	}

	// Page navigation
	public static void nextPage() {
		CURRENT_PAGE++;
	}

	public static void previousPage() {
		if (CURRENT_PAGE > 0) {
			CURRENT_PAGE--;
		}
	}
}
