// Stand-in for Minecraft's RenderLayer (not the game's code): names the texture a GUI draw uses.
package net.minecraft;

public record class_1921(class_2960 texture) {
	public static class_1921 method_62277(class_2960 texture) {
		return new class_1921(texture);
	}
}
