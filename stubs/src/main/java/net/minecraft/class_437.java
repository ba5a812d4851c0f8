// Stand-in for Minecraft's Screen (not the game's code): its buttons are drawn and clicked; the subclasses add the rest.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
	/** Whether shift is held, set by the stand-in client for the click or key it passes on. */
	public static boolean shiftDown;
	public final class_2561 title;
	public final class_327 field_22793 = new class_327();
	public int width;
	public int height;
	private final List<class_4185> buttons = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.title = title;
	}

	public static boolean method_25442() {
		return shiftDown;
	}

	public void init(int width, int height) {
		this.width = width;
		this.height = height;
		buttons.clear();
		method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends class_4185> T method_37063(T button) {
		buttons.add(button);
		return button;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		buttons.forEach(b -> b.render(context));
	}

	public void method_25432() {
	}

	public boolean method_25402(double mouseX, double mouseY, int button) {
		return button == 0 && buttons.stream().anyMatch(b -> b.click(mouseX, mouseY));
	}

	public boolean method_25406(double mouseX, double mouseY, int button) {
		return false;
	}

	public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		return false;
	}

	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		return false;
	}
}
