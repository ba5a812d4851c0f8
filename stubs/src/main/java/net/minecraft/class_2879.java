// Stand-in for Minecraft's hand swing packet (not the game's code).
package net.minecraft;

public record class_2879(class_1268 hand) {
	@Override
	public String toString() {
		return "swing " + (hand == class_1268.field_5808 ? "main hand" : "off hand");
	}
}
