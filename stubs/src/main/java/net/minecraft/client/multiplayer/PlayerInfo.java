// Stand-in for Minecraft's PlayerInfo (not the game's code): one player-list entry.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_640;

public class PlayerInfo extends class_640 {
	public PlayerInfo(GameProfile profile) {
		super(profile);
	}

	public GameProfile getProfile() {
		return method_2966();
	}
}
