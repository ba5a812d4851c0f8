// Stand-in for Minecraft's ComponentType (not the game's code): the name of an item stack component.
package net.minecraft;

public record class_9331<T>(String id) {
}
