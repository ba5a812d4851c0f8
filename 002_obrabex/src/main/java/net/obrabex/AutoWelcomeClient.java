/*
 * Registers the client-side /autowelcome command tree and starts the welcome manager when the
 * client mod initializes. Each subcommand does one of three things. It changes a setting through
 * AutoWelcomeConfig, which is written to disk at once. It asks AutoWelcomeManager to act on the
 * players it tracks. Or it prints current values back to the user as chat feedback. Enabling and
 * disabling go through AutoWelcomeManager.setEnabled, while reads go straight to the config.
 */
package net.obrabex;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.obrabex.config.AutoWelcomeConfig;
import net.minecraft.network.chat.Component;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutoWelcomeClient implements ClientModInitializer {
    public static final String MOD_ID = "auto-welcome";
    /**
     * Shared logger named after the mod id; the config class uses it to report failures to load or
     * save its file.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        // Runs before the command is registered so the connection listeners exist before the first
        // server join; init guards itself with a flag, so a repeat call registers nothing twice.
        AutoWelcomeManager.init();

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommands.literal("autowelcome")
                    .then(ClientCommands.literal("on")
                            .executes(context -> {
                                AutoWelcomeManager.setEnabled(true);
                                context.getSource().sendFeedback(Component.literal("AutoWelcome enabled"));
                                // Brigadier treats the returned int as a success count; every
                                // branch here returns 1, so no subcommand reports failure through
                                // its result.
                                return 1;
                            }))
                    .then(ClientCommands.literal("off")
                            .executes(context -> {
                                AutoWelcomeManager.setEnabled(false);
                                context.getSource().sendFeedback(Component.literal("AutoWelcome disabled"));
                                return 1;
                            }))
                    .then(ClientCommands.literal("toggle")
                            .executes(context -> {
                                // Flips the stored flag rather than tracking its own state, e.g.
                                // stored true gives newState false, which is saved and shown as
                                // "AutoWelcome disabled".
                                boolean newState = !AutoWelcomeConfig.isEnabled();
                                AutoWelcomeManager.setEnabled(newState);
                                context.getSource().sendFeedback(Component.literal("AutoWelcome " + (newState ? "enabled" : "disabled")));
                                return 1;
                            }))
                    .then(ClientCommands.literal("delay")
                            .executes(context -> {
                                // With no argument, "delay" only reports the stored value and
                                // changes nothing.
                                context.getSource().sendFeedback(Component.literal("Current delay: " + AutoWelcomeConfig.getDelay() + " ticks"));
                                return 1;
                            })
                            .then(ClientCommands.argument("ticks", IntegerArgumentType.integer(0, 200))
                                    .executes(context -> {
                                        int ticks = IntegerArgumentType.getInteger(context, "ticks");
                                        AutoWelcomeConfig.setDelay(ticks);
                                        context.getSource().sendFeedback(Component.literal("Set welcome delay to " + ticks + " ticks"));
                                        return 1;
                                    })))
                    .then(ClientCommands.literal("message")
                            .executes(context -> {
                                context.getSource().sendFeedback(Component.literal("Current message: " + AutoWelcomeConfig.getWelcomeMessage()));
                                return 1;
                            })
                            .then(ClientCommands.argument("text", StringArgumentType.greedyString())
                                    .executes(context -> {
                                        String message = StringArgumentType.getString(context, "text");
                                        AutoWelcomeConfig.setWelcomeMessage(message);
                                        context.getSource().sendFeedback(Component.literal("Set welcome message to: " + message));
                                        return 1;
                                    })))
                    .then(ClientCommands.literal("welcomeall")
                            .executes(context -> {
                                // Greets everyone on the tab list at once, including players who
                                // were online when this client joined, and skips anyone already
                                // greeted; this feedback prints even when the manager returns
                                // early because the mod is disabled or no world is loaded.
                                AutoWelcomeManager.welcomeAllPlayers();
                                context.getSource().sendFeedback(Component.literal("Welcoming all current players..."));
                                return 1;
                            }))
                    .then(ClientCommands.literal("reset")
                            .executes(context -> {
                                // Clearing both sets means players online now are no longer
                                // excluded as present at join, and everyone can be greeted again.
                                AutoWelcomeManager.resetTracking();
                                context.getSource().sendFeedback(Component.literal("Reset player tracking - will now welcome all players as if freshly joined"));
                                return 1;
                            }))
                    .then(ClientCommands.literal("status")
                            .executes(context -> {
                                // Every value shown is read from the config, including
                                // ignoreYourself, which no subcommand here can change.
                                context.getSource().sendFeedback(Component.literal("AutoWelcome Status:"));
                                context.getSource().sendFeedback(Component.literal("- Enabled: " + AutoWelcomeConfig.isEnabled()));
                                context.getSource().sendFeedback(Component.literal("- Message: " + AutoWelcomeConfig.getWelcomeMessage()));
                                context.getSource().sendFeedback(Component.literal("- Delay: " + AutoWelcomeConfig.getDelay() + " ticks"));
                                context.getSource().sendFeedback(Component.literal("- Ignore Self: " + AutoWelcomeConfig.shouldIgnoreYourself()));
                                return 1;
                            })));
        });
    }
}
