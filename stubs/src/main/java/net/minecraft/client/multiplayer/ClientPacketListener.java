// Stand-in for Minecraft's ClientPacketListener (not the game's code): the Mojang-named view of the connection.
package net.minecraft.client.multiplayer;

import java.util.Collection;

import net.minecraft.class_634;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;

public class ClientPacketListener extends class_634 {
	public Collection<PlayerInfo> getOnlinePlayers() {
		return players.values();
	}

	public void sendChat(String message) {
		method_52787("chat " + message);
	}

	/** Players newly added to the list. */
	public void handlePlayerInfoUpdate(ClientboundPlayerInfoUpdatePacket packet) {
		for (ClientboundPlayerInfoUpdatePacket.Entry entry : packet.newEntries()) {
			players.put(entry.profileId(), new PlayerInfo(entry.profile()));
		}
	}
}
