// Stand-in for Minecraft's TextRenderer (not the game's code): passed along to the draw calls.
package net.minecraft;

public class class_327 {
}
