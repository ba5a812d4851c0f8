// Stand-in for Minecraft's ClientPlayNetworkHandler (not the game's code): what it sends is printed as [server] lines.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.main.Console;
import net.minecraft.client.multiplayer.PlayerInfo;

public class class_634 {
	/** The server's command tree, as the game keeps it; mods reach it by this field name. */
	private final CommandDispatcher<Object> commandDispatcher = new CommandDispatcher<>();
	public final Map<UUID, PlayerInfo> players = new LinkedHashMap<>();

	public void method_52787(Object packet) {
		Console.print("[server] " + packet);
	}

	public void method_45730(String command) {
		Console.print("[server] /" + command);
	}

	public void method_45731(String command) {
		method_45730(command);
	}

	public Collection<class_640> method_2880() {
		return Collections.unmodifiableCollection(players.values());
	}
}
