// Stand-in for Minecraft's ArmorTrim (not the game's code): a material and a pattern.
package net.minecraft;

public record class_8053(class_6880<class_8054> material, class_6880<class_8056> pattern) {
	@Override
	public String toString() {
		return "trim " + pattern.value().assetId() + " " + material.value().assetId();
	}
}
