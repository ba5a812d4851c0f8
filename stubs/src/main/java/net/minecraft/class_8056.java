// Stand-in for Minecraft's ArmorTrimPattern (not the game's code).
package net.minecraft;

public record class_8056(class_2960 assetId) {
}
