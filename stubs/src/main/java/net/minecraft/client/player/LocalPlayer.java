// Stand-in for Minecraft's LocalPlayer (not the game's code): the Mojang-named view of the local player.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.class_746;
import net.minecraft.client.multiplayer.ClientPacketListener;

public class LocalPlayer extends class_746 {
	public ClientPacketListener connection;

	public LocalPlayer(String name, UUID uuid) {
		super(name, uuid);
	}

	public UUID getUUID() {
		return uuid;
	}
}
