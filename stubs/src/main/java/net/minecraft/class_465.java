// Stand-in for Minecraft's HandledScreen (not the game's code): a panel centred in the window whose slots are clicked with the cursor stack.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
	public final T field_2797;
	protected int field_2792 = 176;
	protected int field_2779 = 166;
	protected int field_2776;
	protected int field_2800;

	protected class_465(T handler, class_1661 inventory, class_2561 title) {
		super(title);
		this.field_2797 = handler;
	}

	@Override
	protected void method_25426() {
		field_2776 = (width - field_2792) / 2;
		field_2800 = (height - field_2779) / 2;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(field_2776, field_2800, field_2776 + field_2792, field_2800 + field_2779, 0xFFC6C6C6);
		for (class_1735 slot : field_2797.field_7761) {
			if (slot.method_7681()) {
				context.method_51427(slot.method_7677(), field_2776 + slot.x, field_2800 + slot.y);
				context.method_51431(field_22793, slot.method_7677(), field_2776 + slot.x, field_2800 + slot.y);
			}
		}
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		for (class_1735 slot : field_2797.field_7761) {
			int x = field_2776 + slot.x, y = field_2800 + slot.y;
			// This hit box is exactly 16 by 16. Minecraft's slot test reaches one pixel further on
			// each side.
			if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
				method_2383(slot, slot.field_7874, button, method_25442() ? class_1713.field_7794 : class_1713.field_7790);
				return true;
			}
		}
		return super.method_25402(mouseX, mouseY, button);
	}

	/** A plain pickup: merges a matching cursor stack into the slot, else swaps the two; other clicks do nothing here. */
	protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
		// The click changes the handler right here, where Minecraft passes it to the interaction
		// manager to be sent to the server.
		if (slot == null || actionType != class_1713.field_7790 || button != 0) return;
		class_1799 cursor = field_2797.method_34255();
		class_1799 stack = slot.method_7677();
		if (!cursor.method_7960() && !stack.method_7960() && class_1799.method_31577(cursor, stack)) {
			int moved = Math.min(cursor.method_7947(), stack.method_7914() - stack.method_7947());
			stack.method_7933(moved);
			cursor.method_7934(moved);
			if (cursor.method_7960()) field_2797.method_34254(class_1799.field_8037);
		} else {
			slot.method_53512(cursor);
			field_2797.method_34254(stack);
		}
	}
}
