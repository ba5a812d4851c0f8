/*
 * Registers a client command, typed as "//scale" because the literal itself starts with a slash,
 * that turns a player name and a number into a vanilla attribute command sent through the local
 * player's connection. Execution and suggestions read the shared static mc, which
 * onInitializeClient sets first.
 */
package net.obrabex;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_2172;
import net.minecraft.class_310;
import net.minecraft.class_746;

import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.argument;
import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.literal;

@Environment(EnvType.CLIENT)
public class ScaleChangerClient implements ClientModInitializer {

    /**
     * Null until onInitializeClient runs, and read without a null check afterwards.
     */
    public static class_310 mc;

    @Override
    public void onInitializeClient() {

        mc = class_310.method_1551();

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
                        // Only the full chain playerName then scale reaches executes; playerName
                        // is a single word, so names with spaces cannot be typed.
                        dispatcher.register(literal("/scale")
                                .then(argument("playerName", StringArgumentType.word())
                                        .suggests((context, builder) -> {
                                            // Suggest the names of all players in the tab list
                                            if (mc.method_1562() != null) {
                                                // Keeps the entries' order and any duplicates.
                                                List<String> playerNames = mc.method_1562().method_2880().stream()
                                                        .map(playerListEntry -> playerListEntry.method_2966().getName()).toList();
                                                return class_2172.method_9265(playerNames, builder);
                                            } else {return CompletableFuture.completedFuture(builder.build());}})
                                        .then(argument("scale", DoubleArgumentType.doubleArg())
                                                .executes(ScaleChangerClient::scaleChanger))));});
    }

    private static int scaleChanger(CommandContext<?> commandContext) {

        // If this is null, nothing is sent, yet 1 is still returned.
        class_746 player = mc.field_1724;

        if (player != null) {

            String targetPlayerName = commandContext.getArgument("playerName", String.class);
            // No range is enforced here; concatenation prints the double, e.g. 2 becomes "2.0".
            double scale = commandContext.getArgument("scale", Double.class);

            // Send the vanilla attribute command to the server, on the client thread once this
            // command has finished, as the connection is not safe to use from other threads
            mc.execute(() -> {
                // E.g. player Steve with 1.5 becomes "attribute Steve minecraft:scale base set
                // 1.5".
                player.field_3944.method_45731("attribute " + targetPlayerName + " minecraft:scale base set " + scale);
            });
        }

        // Reported as success even when nothing was sent.
        return 1;
    }
}
