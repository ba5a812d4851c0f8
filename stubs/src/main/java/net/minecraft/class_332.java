// Stand-in for Minecraft's DrawContext (not the game's code): each draw call prints one line.
package net.minecraft;

import java.util.function.Function;

import net.minecraft.client.main.Console;

public class class_332 {
	public void method_25290(Function<class_2960, class_1921> layers, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		class_2960 id = layers.apply(texture).texture();
		boolean found = getClass().getClassLoader().getResource("assets/" + id.namespace() + "/" + id.path()) != null;
		Console.print((found ? "texture " : "missing texture ") + id + " at " + x + "," + y + " size " + width + "x" + height);
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		Console.print("fill " + x1 + "," + y1 + " to " + x2 + "," + y2 + " color " + String.format("%08X", color));
	}

	public void method_51427(class_1799 stack, int x, int y) {
		Console.print("item " + stack + " at " + x + "," + y);
	}

	public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
		if (stack.method_7947() != 1) Console.print("count " + stack.method_7947() + " at " + x + "," + y);
	}

	public void method_51446(class_327 textRenderer, class_1799 stack, int x, int y) {
		Console.print("tooltip " + stack.method_7909() + " at " + x + "," + y);
	}

	/**
	 * This returns the x it was given, where Minecraft returns the x just past the drawn text.
	 */
	public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
		Console.print("text \"" + text.getString() + "\" at " + x + "," + y);
		return x;
	}
}
