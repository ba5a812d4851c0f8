// Stand-in for Minecraft (not the game's code): the Mojang-named view of the one client state.
package net.minecraft.client;

import net.minecraft.class_310;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft extends class_310 {
	public LocalPlayer player;

	public static Minecraft getInstance() {
		return (Minecraft) method_1551();
	}

	public ClientPacketListener getConnection() {
		return connection;
	}
}
