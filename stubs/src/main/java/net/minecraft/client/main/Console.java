// Stand-in for the Minecraft client (not the game's code): calls the mods' entrypoints, fires the Fabric events
// and runs one console line at a time (see the README for the lines).
package net.minecraft.client.main;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_1132;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_481;
import net.minecraft.class_638;
import net.minecraft.class_642;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;

public class Console implements Function<String, String> {
	private static Console current;
	private final StringBuilder out = new StringBuilder();
	private final boolean echo;
	private final Minecraft mc = new Minecraft();
	private final FabricClientCommandSource source = new FabricClientCommandSource();
	/** Other players on the server or world; listed at the next join. */
	private final List<String> roster = new ArrayList<>();
	private CommandDispatcher<FabricClientCommandSource> dispatcher;
	private int mouseX, mouseY;

	public Console(List<String> ids, List<String> main, List<String> client, boolean echo) throws Exception {
		current = this;
		this.echo = echo;
		// Registers the built-in items before any mod runs, as the game's bootstrap does.
		class_1802.AIR.getClass();
		ClassLoader loader = getClass().getClassLoader();
		for (String id : ids) {
			URL lang = loader.getResource("assets/" + id + "/lang/en_us.json");
			// Only each listed mod's own en_us.json is read, so every text shows in English; the
			// game loads the chosen language from all resource packs, with en_us beneath it.
			if (lang != null) JsonParser.parseString(read(lang)).getAsJsonObject().entrySet().forEach(e -> class_2561.TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
		}
		// Each entrypoint must name a class with a no-argument constructor; the Class::member
		// forms that Fabric's default language adapter accepts are not supported here.
		for (String name : main) ((ModInitializer) loader.loadClass(name).getDeclaredConstructor().newInstance()).onInitialize();
		for (String name : client) ((ClientModInitializer) loader.loadClass(name).getDeclaredConstructor().newInstance()).onInitializeClient();
		print("Client started with " + (main.size() + client.size()) + " entrypoints");
	}

	private static String read(URL url) throws IOException {
		try (InputStream in = url.openStream()) {
			return new String(in.readAllBytes(), UTF_8);
		}
	}

	/** Prints one line of output: to standard out when run from the console, and to the output of the current line. */
	public static void print(String line) {
		Console console = current;
		synchronized (console.out) {
			console.out.append(line).append('\n');
		}
		if (console.echo) System.out.println(line);
	}

	@Override
	public String apply(String line) {
		try {
			run(line);
		} catch (RuntimeException e) {
			print("[error] " + e.getMessage());
		}
		synchronized (out) {
			String printed = out.toString();
			out.setLength(0);
			return printed;
		}
	}

	private void run(String line) {
		String[] a = line.trim().split(" +");
		if (line.startsWith("/")) {
			command(line.substring(1));
			return;
		}
		switch (a[0]) {
			case "" -> { }
			case "suggest" -> suggest(line.substring(line.indexOf(' ') + 1));
			case "join" -> join(a[1].equals("world"), a[2], a.length > 3 ? Long.parseLong(a[3]) : a[2].hashCode());
			case "leave" -> leave();
			case "player" -> player(a[1].equals("join"), a[2]);
			case "op" -> player().permissionLevel = Integer.parseInt(a[1]);
			case "creative" -> player().method_31549().field_7477 = a[1].equals("on");
			case "give" -> player().method_31548().method_5447(Integer.parseInt(a[1]), stack(a, 2));
			case "cursor" -> handler().method_34254(stack(a, 1));
			case "hand" -> player().method_31548().field_7545 = Integer.parseInt(a[1]);
			case "open" -> mc.method_1507(a[1].equals("creative") ? new class_481(player(), a.length > 2 ? a[2] : "inventory") : new class_433(true));
			case "close" -> mc.method_1507(null);
			case "resize" -> screen().init(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
			case "click", "drag", "release" -> mouse(a);
			case "key" -> key(a);
			case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
			case "render" -> screen().method_25394(new class_332(), mouseX, mouseY, 0);
			case "show" -> show();
			default -> print("Unknown line: " + line);
		}
	}

	private LocalPlayer player() {
		if (mc.player == null) throw new IllegalStateException("Join a world or server first");
		return mc.player;
	}

	private class_437 screen() {
		if (mc.field_1755 == null) throw new IllegalStateException("No screen is open");
		return mc.field_1755;
	}

	private class_1703 handler() {
		if (!(screen() instanceof class_465<?> handled)) throw new IllegalStateException("This screen has no cursor stack");
		return handled.field_2797;
	}

	private static class_1799 stack(String[] a, int i) {
		class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(a[i]));
		if (item == null) throw new IllegalArgumentException("Unknown item: " + a[i]);
		return new class_1799(item, a.length > i + 1 ? Integer.parseInt(a[i + 1]) : 1);
	}

	private static UUID uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(UTF_8));
	}

	private void command(String command) {
		if (dispatcher == null) {
			print("Not connected: join a world or server first");
		} else if (dispatcher.getRoot().getChild(command.split(" ", 2)[0]) == null) {
			mc.connection.method_45730(command);
		} else {
			try {
				dispatcher.execute(command, source);
			} catch (CommandSyntaxException e) {
				print("[chat] (red) " + e.getMessage());
			}
		}
	}

	private void suggest(String partial) {
		if (dispatcher == null) throw new IllegalStateException("Join a world or server first");
		String text = partial.startsWith("/") ? partial.substring(1) : partial;
		// Completions come only from the client commands here; in the game, Fabric merges them
		// into the server's command tree, so server commands are suggested as well.
		List<Suggestion> list = dispatcher.getCompletionSuggestions(dispatcher.parse(text, source)).join().getList();
		print("[suggest] " + list.stream().map(Suggestion::getText).collect(Collectors.joining(", ")));
	}

	private void join(boolean world, String name, long seed) {
		if (mc.player != null) leave();
		mc.server = world ? new class_1132(name, seed) : null;
		mc.serverEntry = world ? null : new class_642(name);
		mc.field_1687 = new class_638();
		mc.field_1761 = new Object();
		ClientPacketListener connection = new ClientPacketListener();
		// The local player is always named Player with an offline-mode UUID, where the game uses
		// the signed-in account's profile.
		LocalPlayer player = new LocalPlayer("Player", uuid("Player"));
		player.connection = connection;
		player.field_3944 = connection;
		mc.connection = connection;
		mc.player = player;
		mc.field_1724 = player;
		connection.players.put(player.uuid, new PlayerInfo(new GameProfile(player.uuid, player.name)));
		roster.forEach(other -> connection.players.put(uuid(other), new PlayerInfo(new GameProfile(uuid(other), other))));
		ClientPlayConnectionEvents.JOIN.listeners().forEach(l -> l.onPlayReady(connection, null, mc));
		dispatcher = new CommandDispatcher<>();
		ClientCommandRegistrationCallback.EVENT.listeners().forEach(l -> l.register(dispatcher, new class_7157()));
		print("Joined " + (world ? "world " : "server ") + name + " as " + player.name);
	}

	private void leave() {
		if (mc.connection == null) throw new IllegalStateException("Not connected");
		ClientPlayConnectionEvents.DISCONNECT.listeners().forEach(l -> l.onPlayDisconnect(mc.connection, mc));
		mc.method_1507(null);
		mc.server = null;
		mc.serverEntry = null;
		mc.field_1687 = null;
		mc.field_1761 = null;
		mc.connection = null;
		mc.player = null;
		mc.field_1724 = null;
		dispatcher = null;
		print("Left");
	}

	private void player(boolean joins, String name) {
		roster.remove(name);
		if (joins) roster.add(name);
		if (mc.connection == null) return;
		if (joins) {
			mc.connection.handlePlayerInfoUpdate(new ClientboundPlayerInfoUpdatePacket(List.of(new ClientboundPlayerInfoUpdatePacket.Entry(uuid(name), new GameProfile(uuid(name), name)))));
		} else {
			mc.connection.players.remove(uuid(name));
		}
	}

	/** click|drag|release x y [button] [shift] */
	private void mouse(String[] a) {
		int x = Integer.parseInt(a[1]), y = Integer.parseInt(a[2]);
		int button = a.length > 3 && !a[3].equals("shift") ? Integer.parseInt(a[3]) : 0;
		class_437 screen = screen();
		// Shift is a flag set only for the length of this event, while the game's screens read the
		// keyboard's live state.
		class_437.shiftDown = a[a.length - 1].equals("shift");
		try {
			switch (a[0]) {
				case "click" -> screen.method_25402(x, y, button);
				case "drag" -> screen.method_25403(x, y, button, x - mouseX, y - mouseY);
				default -> screen.method_25406(x, y, button);
			}
		} finally {
			class_437.shiftDown = false;
			mouseX = x;
			mouseY = y;
		}
	}

	/** key <letter or digit> [ctrl] [shift]: to the open screen, else to the key bindings. */
	private void key(String[] a) {
		int code = Character.toUpperCase(a[1].charAt(0));
		boolean ctrl = List.of(a).contains("ctrl"), shift = List.of(a).contains("shift");
		if (mc.field_1755 == null) {
			for (class_304 binding : KeyBindingHelper.BINDINGS) {
				if (binding.code == code) binding.timesPressed++;
			}
			return;
		}
		class_437.shiftDown = shift;
		try {
			mc.field_1755.method_25404(code, 0, (ctrl ? 2 : 0) | (shift ? 1 : 0));
		} finally {
			class_437.shiftDown = false;
		}
	}

	private void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			if (mc.field_1687 != null) mc.field_1687.time++;
			for (Runnable task; (task = mc.tasks.poll()) != null; ) task.run();
			ClientTickEvents.END_CLIENT_TICK.listeners().forEach(l -> l.onEndTick(mc));
		}
	}

	private void show() {
		LocalPlayer player = player();
		class_1661 inventory = player.method_31548();
		List<String> slots = new ArrayList<>();
		for (int i = 0; i < inventory.method_5439(); i++) {
			if (!inventory.method_5438(i).method_7960()) slots.add(i + ": " + inventory.method_5438(i));
		}
		print("inventory: " + (slots.isEmpty() ? "empty" : String.join(", ", slots)));
		print("hand: " + inventory.field_7545);
		if (mc.field_1755 instanceof class_465<?> handled) print("cursor: " + handled.field_2797.method_34255());
		print("abilities: creative " + player.method_31549().field_7477 + ", fly speed " + player.method_31549().method_7252());
		print("permission level: " + player.permissionLevel);
	}
}
