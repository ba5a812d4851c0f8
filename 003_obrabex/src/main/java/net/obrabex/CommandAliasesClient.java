/*
 * Adds client-side command shortcuts: each alias is a root literal command that expands to stored
 * command text, optionally followed by extra arguments. Two static maps hold the aliases, one read
 * from a file chosen by the current world or server and one from global.json, both shaped as
 * {"aliases": {name: command}}. The /alias and /galias commands edit a map, save its file and
 * re-register the aliases. Re-registration targets the dispatcher captured in the registration
 * callback and a second one reached by reflection, and removal first strips the node by
 * reflection.
 */
package net.obrabex;

import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.argument;
import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.literal;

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
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class CommandAliasesClient implements ClientModInitializer {
    /**
     * Alias name to command text for the current world or server; filled by loadCommandAliases,
     * cleared on disconnect and read on every re-registration.
     */
    private static final Map<String, String> commandAliases = new HashMap<>();
    /**
     * Alias name to command text shared by every world and server, kept in global.json and left in
     * place on disconnect.
     */
    private static final Map<String, String> globalCommandAliases = new HashMap<>();

    /**
     * A non-null method_1576() gives singleplayer_<name>.json from its
     * method_27728().method_150(); otherwise a non-null method_1558() gives
     * server_<field_3761>.json with colons replaced, so host:25565 becomes server_host_25565.json.
     * Paths are relative to the working directory.
     */
    private static Path getAliasFilePath() {
        class_310 client = class_310.method_1551();
        if (client.method_1576() != null) {
            String worldName = client.method_1576().method_27728().method_150();
            return Path.of("config/command_aliases", "singleplayer_" + worldName + ".json");
        } else if (client.method_1558() != null) {
            String serverAddress = client.method_1558().field_3761.replace(":", "_");
            return Path.of("config/command_aliases", "server_" + serverAddress + ".json");
        } else {
            // With neither present the local map uses the same file as the global one, so
            // loadCommandAliases fills both maps from global.json.
            return Path.of("config/command_aliases", "global.json"); // Fallback to global
        }
    }

    private static Path getGlobalAliasFilePath() {
        return Path.of("config/command_aliases", "global.json");
    }

    /**
     * Stays null until the registration callback fires; spoofReload and unregisterAliasCommand
     * skip it while null.
     */
    private static CommandDispatcher<FabricClientCommandSource> lastDispatcher = null;

    @Override
    public void onInitializeClient() {
        // Fills both maps up front so the registration callback has aliases to register when it
        // runs.
        loadCommandAliases();

        // Register join listener
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // The per-location path now resolves to the joined world or server, so the local map
            // is reloaded from that file before re-registering.
            loadCommandAliases();
            spoofReload();
        });

        // Register leave listener
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Only per-location aliases are dropped; global aliases stay in memory.
            commandAliases.clear();
            spoofReload();
        });

        // Register the alias commands and the commands that manage them
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            // Kept so add and remove, which run outside this callback, can re-register or strip
            // alias nodes.
            lastDispatcher = dispatcher;
        
            registerAliasCommands(dispatcher);
            registerGlobalAliasCommands(dispatcher);

            // Add command to manage aliases
            dispatcher.register(literal("alias")
                .then(literal("add")
                    .then(argument("alias", StringArgumentType.string())
                        .then(argument("command", StringArgumentType.greedyString())
                            .executes(ctx -> {
                                // The name uses string(), so it is one word or a quoted phrase,
                                // while greedyString takes the rest: /alias add h home set gives
                                // alias h and command home set.
                                String alias = StringArgumentType.getString(ctx, "alias");
                                String command = StringArgumentType.getString(ctx, "command");
                                addCommandAlias(alias, command);
                                sendFeedback(ctx, "Added alias: " + alias + " -> " + command);
                                return 1;
                            }))))

                .then(literal("remove")
                    .then(argument("alias", StringArgumentType.string())
                        .executes(ctx -> {
                            String alias = StringArgumentType.getString(ctx, "alias");
                            // False means no per-location alias had that name; nothing is saved or
                            // unregistered then.
                            if (removeCommandAlias(alias)) {
                                sendFeedback(ctx, "Removed alias: " + alias);
                            } else {
                                sendFeedback(ctx, "Alias not found: " + alias);
                            }
                            return 1;
                        })))
            );

            dispatcher.register(literal("galias")
                .then(literal("add")
                    .then(argument("alias", StringArgumentType.string())
                        .then(argument("command", StringArgumentType.greedyString())
                            .executes(ctx -> {
                                String alias = StringArgumentType.getString(ctx, "alias");
                                String command = StringArgumentType.getString(ctx, "command");
                                addGlobalCommandAlias(alias, command);
                                sendFeedback(ctx, "Added global alias: " + alias + " -> " + command);
                                return 1;
                            }))))

                .then(literal("remove")
                    .then(argument("alias", StringArgumentType.string())
                        .executes(ctx -> {
                            String alias = StringArgumentType.getString(ctx, "alias");
                            // Only the global map is checked here, not the per-location one.
                            if (removeGlobalCommandAlias(alias)) {
                                sendFeedback(ctx, "Removed global alias: " + alias);
                            } else {
                                sendFeedback(ctx, "Global alias not found: " + alias);
                            }

                            return 1;
                        })))
            );
        });
    }

    /**
     * Re-registering a name already present merges into the existing node in Brigadier and
     * replaces its command, so a changed target takes effect on both dispatchers.
     */
    private static void spoofReload() {
        if (lastDispatcher != null) {
            registerAliasCommands(lastDispatcher);
            registerGlobalAliasCommands(lastDispatcher);
        }
        forceUpdateClientDispatcher();
    }

    /**
     * Each alias gets two entry points: bare, running the stored command, and with a greedy args
     * argument appended after a space, so alias h for home set turns /h base into home set base.
     */
    private static void registerAliasCommands(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        commandAliases.forEach((alias, command) -> {
            dispatcher.register(literal(alias)
                .executes(ctx -> executeAlias(command, ctx))
                .then(argument("args", StringArgumentType.greedyString())
                    .executes(ctx -> {
                        String args = StringArgumentType.getString(ctx, "args");
                        return executeAlias(command + " " + args, ctx);
                    })));
        });
    }

    /**
     * Runs after registerAliasCommands in every caller, so when both maps hold a name the global
     * command replaces the local one on the shared node.
     */
    private static void registerGlobalAliasCommands(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        globalCommandAliases.forEach((alias, command) -> {
            dispatcher.register(literal(alias)
                .executes(ctx -> executeAlias(command, ctx))
                .then(argument("args", StringArgumentType.greedyString())
                    .executes(ctx -> {
                        String args = StringArgumentType.getString(ctx, "args");
                        return executeAlias(command + " " + args, ctx);
                    })));
        });
    }

    /**
     * Brigadier has no way to remove a command, so the alias's node is taken out via reflection
     * from both root maps that parsing reads. spoofReload then registers it again if the other map
     * still holds the name.
     */
    private static void unregisterAliasCommand(String alias) {
        // Nothing to strip before the registration callback has fired.
        if (lastDispatcher == null) return;
        try {
            // Only root literal maps are touched because every alias is registered as a literal; a
            // reflection failure is printed and leaves the node in place.
            for (String mapName : new String[] {"children", "literals"}) {
                Field mapField = CommandNode.class.getDeclaredField(mapName);
                mapField.setAccessible(true);
                ((Map<?, ?>) mapField.get(lastDispatcher.getRoot())).remove(alias);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the aliases on the dispatcher stored in the commandDispatcher field of
     * field_1724.field_3944, read by reflection.
     */
    private static void forceUpdateClientDispatcher() {
        class_310 client = class_310.method_1551();
        // Returns early until both field_1724 and its field_3944 exist.
        if (client.field_1724 == null || client.field_1724.field_3944 == null) return;

        try {
            class_634 handler = client.field_1724.field_3944;
            Field dispatcherField = class_634.class.getDeclaredField("commandDispatcher");
            dispatcherField.setAccessible(true);
            CommandDispatcher<FabricClientCommandSource> dispatcher = (CommandDispatcher<FabricClientCommandSource>) dispatcherField.get(handler);

            registerAliasCommands(dispatcher);
            registerGlobalAliasCommands(dispatcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the expanded text to field_3944.method_45730 of the current field_1724; when that is
     * null the alias does nothing yet still returns 1, which Brigadier counts as success.
     */
    private static int executeAlias(String command, CommandContext<?> ctx) {
        // Execute the command through the player's network handler
        class_746 player = class_310.method_1551().field_1724;
        if (player != null) {
            player.field_3944.method_45730(command);
        }
        return 1;
    }

    /**
     * Clears both maps first so stale entries do not linger, then reads each file in its own try
     * so a bad per-location file does not block the global load.
     */
    private static void loadCommandAliases() {
        commandAliases.clear();
        globalCommandAliases.clear();
        
        try (var reader = new InputStreamReader(Files.newInputStream(getAliasFilePath()))) {
            // A missing aliases key yields null and a NullPointerException, and an object, array
            // or null value makes getAsString throw; both are caught, but entries put before the
            // throw stay in the map.
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            JsonObject aliases = json.getAsJsonObject("aliases");
            aliases.entrySet().forEach(entry -> 
                commandAliases.put(entry.getKey(), entry.getValue().getAsString()));
        } catch (Exception e) {
            // Missing or unreadable file: leave the aliases empty
        }
        
        // Load global aliases
        try (var reader = new InputStreamReader(Files.newInputStream(getGlobalAliasFilePath()))) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            JsonObject aliases = json.getAsJsonObject("aliases");
            aliases.entrySet().forEach(entry -> 
                globalCommandAliases.put(entry.getKey(), entry.getValue().getAsString()));
        } catch (Exception e) {
            // Missing or unreadable file: leave the aliases empty
        }
    }

    /**
     * Replaces the file at the current per-location path with the whole map; directories are
     * created first so the save works when config/command_aliases does not exist yet.
     */
    private static void saveCommandAliases() {
        JsonObject json = new JsonObject();
        JsonObject aliases = new JsonObject();
        commandAliases.forEach(aliases::addProperty);
        json.add("aliases", aliases);

        try {
            Files.createDirectories(getAliasFilePath().getParent());
            try (var writer = new JsonWriter(new OutputStreamWriter(Files.newOutputStream(getAliasFilePath())))) {
                writer.setIndent("  ");
                writer.jsonValue(json.toString());
            }
        } catch (Exception e) {
            // A failed write is only printed; the map keeps the change until the next reload.
            e.printStackTrace();
        }
    }

    private static void saveGlobalCommandAliases() {
        JsonObject json = new JsonObject();
        JsonObject aliases = new JsonObject();
        globalCommandAliases.forEach(aliases::addProperty);
        json.add("aliases", aliases);

        try {
            Files.createDirectories(getGlobalAliasFilePath().getParent());
            try (var writer = new JsonWriter(new OutputStreamWriter(Files.newOutputStream(getGlobalAliasFilePath())))) {
                writer.setIndent("  ");
                writer.jsonValue(json.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * put replaces any alias of the same name, and spoofReload then points the node at the new
     * command.
     */
    private static void addCommandAlias(String alias, String command) {
        commandAliases.put(alias, command);
        saveCommandAliases();
        spoofReload();
    }

    private static boolean removeCommandAlias(String alias) {
        boolean existed = commandAliases.remove(alias) != null;
        if (existed) {
            saveCommandAliases();
            // Re-registration never deletes nodes, so without this the removed alias would stay
            // runnable.
            unregisterAliasCommand(alias);
            spoofReload();
        }
        return existed;
    }

    private static void addGlobalCommandAlias(String alias, String command) {
        globalCommandAliases.put(alias, command);
        saveGlobalCommandAliases();
        spoofReload();
    }

    private static boolean removeGlobalCommandAlias(String alias) {
        boolean existed = globalCommandAliases.remove(alias) != null;
        if (existed) {
            saveGlobalCommandAliases();
            unregisterAliasCommand(alias);
            spoofReload();
        }
        return existed;
    }

    private static void sendFeedback(CommandContext<?> ctx, String message) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            // Show the message in the player's chat
            client.field_1724.method_7353(class_2561.method_30163(message), false);
        }
    }
}
