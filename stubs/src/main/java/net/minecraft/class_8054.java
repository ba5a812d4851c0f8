// Stand-in for Minecraft's ArmorTrimMaterial (not the game's code).
package net.minecraft;

public record class_8054(class_2960 assetId) {
}
