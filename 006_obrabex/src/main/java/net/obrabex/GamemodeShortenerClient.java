/*
 * Registers four client-side commands, gmc, gms, gma and gmsp, plus a key binding on G, and turns
 * each into a gamemode chat command sent through the player's field_3944. Every command path goes
 * through executeGamemodeCommand with a fixed mode word and an optional playerName argument, whose
 * completions come from the entries of mc.method_1562(). The key path runs from an end-of-tick
 * listener into toggleGameMode, which steps a static index through gameModes. The static mc is set
 * in onInitializeClient before the command callback is registered, because both the handlers and
 * the suggestion providers read it.
 */
package net.obrabex;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1934;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class GamemodeShortenerClient implements ClientModInitializer {
	/**
	 * Set once from class_310.method_1551(); the command handlers and suggestion providers read
	 * it, while the tick listener uses the client it is handed.
	 */
	public static class_310 mc;

	private static class_304 toggleGameModeKey;

	private static class_1934[] gameModes = {class_1934.field_9215, class_1934.field_9220, class_1934.field_9216, class_1934.field_9219};
	/**
	 * The index starts at 0, so the first key press selects gameModes[1], and gameModes[0] comes
	 * round again after four presses.
	 */
	private static int currentGameModeIndex = 0;

	@Override
	public void onInitializeClient() {
		// Initialize the keybinding on the client side
		toggleGameModeKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.gamemodeswitcher.toggle",
				class_3675.class_307.field_1668,
				GLFW.GLFW_KEY_G,
				"category.gamemodeswitcher"
		));

		mc = class_310.method_1551();

		// The four registrations differ only in their literal and handler; each literal executes
		// both with no argument and with playerName, so both forms reach the same handler.
		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
			// Register the 'gmc' client-side command using ClientCommandManager
			dispatcher.register(ClientCommandManager.literal("gmc")
					.executes(GamemodeShortenerClient::switchToCreativeMode)
					.then(ClientCommandManager.argument("playerName", StringArgumentType.word())
							.suggests((context, builder) -> {
								// When method_1562() is null there is no source of names, so the
								// untouched builder is built and no suggestions are offered.
								if (mc.method_1562() != null) {
									List<String> list = mc.method_1562().method_2880().stream()
											.map(entry -> entry.method_2966().getName())
											.toList();
									return class_2172.method_9265(list, builder);
								}
								return CompletableFuture.completedFuture(builder.build());
							})
							.executes(GamemodeShortenerClient::switchToCreativeMode)
					)
			);

			dispatcher.register(ClientCommandManager.literal("gms")
					.executes(GamemodeShortenerClient::switchToSurvivalMode)
					.then(ClientCommandManager.argument("playerName", StringArgumentType.word())
							.suggests((context, builder) -> {
								if (mc.method_1562() != null) {
									List<String> list = mc.method_1562().method_2880().stream()
											.map(entry -> entry.method_2966().getName())
											.toList();
									return class_2172.method_9265(list, builder);
								}
								return CompletableFuture.completedFuture(builder.build());
							})
							.executes(GamemodeShortenerClient::switchToSurvivalMode)
					)
			);

			dispatcher.register(ClientCommandManager.literal("gma")
					.executes(GamemodeShortenerClient::switchToAdventureMode)
					.then(ClientCommandManager.argument("playerName", StringArgumentType.word())
							.suggests((context, builder) -> {
								if (mc.method_1562() != null) {
									List<String> list = mc.method_1562().method_2880().stream()
											.map(entry -> entry.method_2966().getName())
											.toList();
									return class_2172.method_9265(list, builder);
								}
								return CompletableFuture.completedFuture(builder.build());
							})
							.executes(GamemodeShortenerClient::switchToAdventureMode)
					)
			);

			dispatcher.register(ClientCommandManager.literal("gmsp")
					.executes(GamemodeShortenerClient::switchToSpectatorMode)
					.then(ClientCommandManager.argument("playerName", StringArgumentType.word())
							.suggests((context, builder) -> {
								if (mc.method_1562() != null) {
									List<String> list = mc.method_1562().method_2880().stream()
											.map(entry -> entry.method_2966().getName())
											.toList();
									return class_2172.method_9265(list, builder);
								}
								return CompletableFuture.completedFuture(builder.build());
							})
							.executes(GamemodeShortenerClient::switchToSpectatorMode)
					)
			);

		});

		// Register a tick event to listen for the keybinding press, once: the command callback
		// above runs again on every join
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// This is an if rather than a loop, so at most one toggle happens per tick.
			if (toggleGameModeKey.method_1436()) {
				toggleGameMode(client);
			}
		});

	}

	private void toggleGameMode(class_310 client) {
		// Returns before the index is touched, so a press while either field is null leaves the
		// cycle where it was.
		if (client.field_1724 == null || client.field_1761 == null) return;

		// Advance to the next game mode in the cycle
		currentGameModeIndex = (currentGameModeIndex + 1) % gameModes.length;
		// Example: from index 3, (3 + 1) % 4 = 0 wraps back to gameModes[0]. The index has already
		// moved by the time the else branch below runs.
		class_1934 newGameMode = gameModes[currentGameModeIndex];

		// The command is sent, and the changed message is shown with the mode's method_8383()
		// text, only when method_64475(2) is true; otherwise only the no_permission message
		// appears.
		if (client.field_1724.method_64475(2)) {
			// Use the network handler to send the gamemode command to the server
			client.field_1724.field_3944.method_45731("gamemode " + newGameMode.method_8381());

			client.field_1724.method_7353(
					class_2561.method_43469("message.gamemodeswitcher.changed",
							newGameMode.method_8383()),
					true
			);
		} else {
			client.field_1724.method_7353(
					class_2561.method_43471("message.gamemodeswitcher.no_permission"),
					true
			);
		}
	}


	// Runs /gamemode for the entered player name, or for the own player if none was given
	private static int executeGamemodeCommand(CommandContext<?> context, String gamemode) {
		// Reads mc rather than anything from the context; when field_1724 is null nothing is sent,
		// yet 1 is still returned.
		class_746 player = mc.field_1724;

		if (player != null) {

			String targetPlayerName;
			try {
				// Brigadier's getArgument throws IllegalArgumentException when no argument of that
				// name was parsed, as in the bare literal form, so the catch substitutes the
				// player's own name.
				targetPlayerName = context.getArgument("playerName", String.class);
			} catch (IllegalArgumentException e) {
				targetPlayerName = player.method_5477().getString();
			}

			// Example: /gma someone sends the text gamemode adventure someone, while a plain /gma
			// sends gamemode adventure followed by the name from method_5477().
			player.field_3944.method_45731("gamemode " + gamemode + " " + targetPlayerName);
			// Shown locally with false as the second argument, unlike the key path, and without
			// waiting for any reply to the sent command.
			player.method_7353(class_2561.method_43470("Switched to "+ gamemode +" mode"), false);
		}

		return 1;
	}

	/**
	 * Each of these four wrappers only fixes the mode word that executeGamemodeCommand puts into
	 * the command text.
	 */
	private static int switchToCreativeMode(CommandContext<?> context) {
		return executeGamemodeCommand(context, "creative");
	}

	private static int switchToSurvivalMode(CommandContext<?> context) {
		return executeGamemodeCommand(context, "survival");
	}

	private static int switchToAdventureMode(CommandContext<?> context) {
		return executeGamemodeCommand(context, "adventure");
	}

	private static int switchToSpectatorMode(CommandContext<?> context) {
		return executeGamemodeCommand(context, "spectator");
	}
}
