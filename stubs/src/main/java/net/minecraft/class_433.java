// Stand-in for Minecraft's GameMenuScreen (not the game's code): the pause menu with its Back to Game button.
package net.minecraft;

public class class_433 extends class_437 {
	public class_433(boolean showMenu) {
		super(class_2561.method_43470("Game Menu"));
	}

	@Override
	protected void method_25426() {
		method_37063(class_4185.method_46430(class_2561.method_43470("Back to Game"), b -> class_310.method_1551().method_1507(null))
				.method_46434(width / 2 - 102, height / 4 + 8, 204, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		context.method_51439(field_22793, title, width / 2, 40, 0xFFFFFF, true);
	}
}
