// Stand-in for Minecraft's player info update packet (not the game's code): the players added to the list.
package net.minecraft.network.protocol.game;

import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public record ClientboundPlayerInfoUpdatePacket(List<Entry> newEntries) {
	public record Entry(UUID profileId, GameProfile profile) {
	}
}
