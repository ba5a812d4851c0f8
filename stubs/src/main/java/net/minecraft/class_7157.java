// Stand-in for Minecraft's CommandRegistryAccess (not the game's code): handed to command registration, unused by the mods.
package net.minecraft;

public class class_7157 {
}
