// Stand-in for Minecraft's SlotActionType (not the game's code): the two kinds of click the stand-in screens make.
package net.minecraft;

public enum class_1713 {
	field_7790, field_7794
}
