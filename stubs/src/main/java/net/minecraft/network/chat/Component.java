// Stand-in for Minecraft's Component (not the game's code): the Mojang-named text.
package net.minecraft.network.chat;

import net.minecraft.class_2561;

public class Component extends class_2561 {
	private Component(String text) {
		super(text, null, null);
	}

	public static Component literal(String text) {
		return new Component(text);
	}
}
