// Stand-in for Minecraft's ScreenHandler (not the game's code): its slots and the stack on the cursor.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1703 {
	public final List<class_1735> field_7761 = new ArrayList<>();
	private class_1799 cursor = class_1799.field_8037;

	public class_1799 method_34255() {
		return cursor;
	}

	public void method_34254(class_1799 stack) {
		cursor = stack;
	}
}
