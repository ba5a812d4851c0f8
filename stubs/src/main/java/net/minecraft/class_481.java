// Stand-in for Minecraft's CreativeInventoryScreen (not the game's code): a 195-wide panel with the hotbar and, on the
// inventory tab, the slot with id 0; an item tab shows no items.
package net.minecraft;

public class class_481 extends class_465<class_481.class_483> {
	private final boolean inventoryTab;

	public class_481(class_746 player, String tab) {
		super(new class_483(player.method_31548(), tab.equals("inventory")), player.method_31548(), class_2561.method_43470("Creative Inventory"));
		field_2792 = 195;
		field_2779 = 136;
		inventoryTab = tab.equals("inventory");
	}

	public boolean method_47424() {
		return inventoryTab;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
	}

	@Override
	public void method_25432() {
		super.method_25432();
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		return super.method_25402(mouseX, mouseY, button);
	}

	@Override
	public boolean method_25406(double mouseX, double mouseY, int button) {
		return super.method_25406(mouseX, mouseY, button);
	}

	@Override
	public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		return super.method_25404(keyCode, scanCode, modifiers);
	}

	@Override
	protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
		super.method_2383(slot, slotId, button, actionType);
	}

	public static class class_483 extends class_1703 {
		public class_483(class_1661 inventory, boolean inventoryTab) {
			// Slot 0 holds its own stack at the panel's bottom right; slots 1-9 show the player's hotbar.
			if (inventoryTab) field_7761.add(new class_1735(0, null, 0, 173, 112));
			for (int i = 0; i < 9; i++) field_7761.add(new class_1735(i + 1, inventory, i, 9 + i * 18, 112));
		}
	}
}
