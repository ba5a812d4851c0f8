/*
 * Keeps user-defined command aliases in a static map saved to a JSON file, and registers each
 * alias as a client command that runs its stored command plus any trailing arguments.
 * onInitializeClient loads the file, then on each registration callback registers the stored
 * aliases and the alias add/remove command, keeping that dispatcher in lastDispatcher. Adding or
 * removing an alias changes the map, rewrites the file, then re-registers every alias on
 * lastDispatcher and on the dispatcher read by reflection from the player's field_3944.
 */
package net.obrabex;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonWriter;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.CommandNode;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_746;

import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.argument;
import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.literal;

@Environment(EnvType.CLIENT)
public class CommandAliasesClient implements ClientModInitializer {
	/**
	 * Shared by every static method here: alias name mapped to the command text run in its place.
	 */
	private static final Map<String, String> commandAliases = new HashMap<>();
	/**
	 * Relative path, so it resolves against the working directory; the file holds an object of the
	 * form {"aliases": {name: command}}.
	 */
	private static final Path aliasesFilePath = Path.of("config/command_aliases.json");
	/**
	 * Null until the registration callback first runs; spoofReload and unregisterAliasCommand skip
	 * it while null.
	 */
	private static CommandDispatcher<FabricClientCommandSource> lastDispatcher = null;

	@Override
	public void onInitializeClient() {
		// Loading happens before the callback is registered so the first registration already sees
		// saved aliases.
		loadCommandAliases();
		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
			lastDispatcher = dispatcher;
			registerAliasCommands(dispatcher);

			// string() takes one word or a quoted string as the alias, while greedyString() takes
			// the rest of the line, so "alias add gm gamemode creative" stores gm mapped to
			// "gamemode creative".
			dispatcher.register(literal("alias")
					.then(literal("add")
							.then(argument("alias", StringArgumentType.string())
									.then(argument("command", StringArgumentType.greedyString())
											.executes(ctx -> {
												String alias = StringArgumentType.getString(ctx, "alias");
												String command = StringArgumentType.getString(ctx, "command");
												addCommandAlias(alias, command);
												return 1;
											}))))
					.then(literal("remove")
							.then(argument("alias", StringArgumentType.string())
									.executes(ctx -> {
										String alias = StringArgumentType.getString(ctx, "alias");
										removeCommandAlias(alias);
										return 1;
									}))));
		});
	}

	/**
	 * Runs after each map change so new or changed aliases work without waiting for another
	 * registration event.
	 */
	private static void spoofReload() {
		if (lastDispatcher != null) {
			registerAliasCommands(lastDispatcher);
		}
		forceUpdateClientDispatcher();
	}

	private static void registerAliasCommands(CommandDispatcher<FabricClientCommandSource> dispatcher) {
		commandAliases.forEach((alias, command) -> {
			dispatcher.register(
					literal(alias)
							.executes(ctx -> executeAlias(command, ctx))
							.then(argument("args", StringArgumentType.greedyString())
									.executes(ctx -> {
										String args = StringArgumentType.getString(ctx, "args");
										// Extra input is appended after a space: alias tp for
										// "teleport" typed as "tp 1 2 3" runs "teleport 1 2 3",
										// while a bare "tp" takes the executes above and runs
										// "teleport" unchanged.
										return executeAlias(command + " " + args, ctx);
									}))
			);
		});
	}

	// Brigadier has no way to remove a command, so the alias's node is taken out via reflection from
	// both root maps that parsing reads.
	private static void unregisterAliasCommand(String alias) {
		if (lastDispatcher == null) return;
		try {
			for (String mapName : new String[] {"children", "literals"}) {
				Field mapField = CommandNode.class.getDeclaredField(mapName);
				mapField.setAccessible(true);
				((Map<?, ?>) mapField.get(lastDispatcher.getRoot())).remove(alias);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Registers the aliases directly on the network handler's dispatcher via reflection
	private static void forceUpdateClientDispatcher() {
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null || client.field_1724.field_3944 == null) return;

		try {
			class_634 handler = client.field_1724.field_3944;
			// If the field is not found, the exception is caught and printed; the map and file are
			// already updated by then.
			Field dispatcherField = class_634.class.getDeclaredField("commandDispatcher");
			dispatcherField.setAccessible(true);

			@SuppressWarnings("unchecked")
			CommandDispatcher<FabricClientCommandSource> dispatcher =
					(CommandDispatcher<FabricClientCommandSource>) dispatcherField.get(handler);

			registerAliasCommands(dispatcher);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static int executeAlias(String command, CommandContext<?> ctx) {
		class_746 player = class_310.method_1551().field_1724;
		if (player != null) {
			// The expanded string is handed to method_45730 on field_3944; the method returns 1
			// whether or not a player exists.
			player.field_3944.method_45730(command);
		}
		return 1;
	}

	private static void loadCommandAliases() {
		// A missing or malformed file, a missing "aliases" key or a non-string value throws and is
		// ignored, leaving any entries put before the failure.
		commandAliases.clear();
		try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(aliasesFilePath))) {
			JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
			JsonObject aliases = json.getAsJsonObject("aliases");
			aliases.entrySet().forEach(entry -> commandAliases.put(entry.getKey(), entry.getValue().getAsString()));
		} catch (Exception ignored) {
		}
	}

	private static void saveCommandAliases() {
		JsonObject json = new JsonObject();
		JsonObject aliases = new JsonObject();
		commandAliases.forEach(aliases::addProperty);
		json.add("aliases", aliases);

		// The whole file is overwritten each save; if the config directory does not exist the
		// write fails and is only printed.
		try (JsonWriter writer = new JsonWriter(new OutputStreamWriter(Files.newOutputStream(aliasesFilePath)))) {
			writer.setIndent("  ");
			writer.jsonValue(json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void addCommandAlias(String alias, String command) {
		commandAliases.put(alias, command);
		saveCommandAliases();
		// put replaces an existing alias's command, and re-registering the same literal makes
		// Brigadier merge it into the existing node with the new executes.
		spoofReload();
	}

	private static boolean removeCommandAlias(String alias) {
		// Only an alias that was present triggers the save and unregister; the remove command
		// returns 1 either way.
		boolean existed = commandAliases.remove(alias) != null;
		if (existed) {
			saveCommandAliases();
			// The node is removed before spoofReload, which then re-registers only the remaining
			// aliases, so the removed one is not added back to lastDispatcher.
			unregisterAliasCommand(alias);
			spoofReload();
		}
		return existed;
	}
}
