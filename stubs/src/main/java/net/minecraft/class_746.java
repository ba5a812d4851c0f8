// Stand-in for Minecraft's ClientPlayerEntity (not the game's code): the local player.
package net.minecraft;

import java.util.UUID;

import net.minecraft.client.main.Console;

public class class_746 {
	public class_634 field_3944;
	public final String name;
	public final UUID uuid;
	public int permissionLevel;
	private final class_1656 abilities = new class_1656();
	private final class_1661 inventory = new class_1661(abilities);

	public class_746(String name, UUID uuid) {
		this.name = name;
		this.uuid = uuid;
	}

	public class_1661 method_31548() {
		return inventory;
	}

	public class_1656 method_31549() {
		return abilities;
	}

	public class_1799 method_6047() {
		return inventory.method_5438(inventory.field_7545);
	}

	public class_2561 method_5477() {
		return class_2561.method_43470(name);
	}

	public boolean method_64475(int level) {
		return permissionLevel >= level;
	}

	/**
	 * Does nothing here; the game plays the arm swing and sends a swing packet to the server.
	 */
	public void method_6104(class_1268 hand) {
	}

	public void method_7353(class_2561 message, boolean overlay) {
		Console.print("[chat] " + (overlay ? "(action bar) " : "") + message);
	}

	public void method_7355() {
		field_3944.method_52787("abilities: creative " + abilities.field_7477 + ", fly speed " + abilities.method_7252());
	}
}
