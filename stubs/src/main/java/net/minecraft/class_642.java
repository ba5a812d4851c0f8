// Stand-in for Minecraft's ServerInfo (not the game's code).
package net.minecraft;

public class class_642 {
	public String field_3761;

	public class_642(String address) {
		field_3761 = address;
	}
}
