/*
 * Registers a client-side flyspeed command with a float branch and a literal default branch. Each
 * handler takes field_1724 from class_310.method_1551, passes a value to method_7248 on the object
 * from method_31549, calls method_7355, then reports back through method_7353. The numeric branch
 * divides its argument by 8 first, while the default branch passes DEFAULT_FLY_SPEED as is.
 */
package net.obrabex;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_1656;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class FlySpeedClient implements ClientModInitializer {

    /**
     * The game's own default fly speed. Passed to method_7248 directly by the default subcommand,
     * without the divide-by-8 scaling that setSpeed applies.
     */
    private static final float DEFAULT_FLY_SPEED = 0.05F;

    @Override
    public void onInitializeClient() {
        // Register flyspeed client command
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommandManager.literal("flyspeed")
                        // e.g. /flyspeed 2.5
                        .then(ClientCommandManager.argument("speed", FloatArgumentType.floatArg(0.0F, 10.0F))
                                .executes(FlySpeedClient::setSpeed))
                        // e.g. /flyspeed default
                        .then(ClientCommandManager.literal("default")
                                .executes(FlySpeedClient::setDefaultSpeed)))
        );
    }

    private static int setSpeed(CommandContext<?> context) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;

        float speed = FloatArgumentType.getFloat(context, "speed");

        class_1656 abilities = player.method_31549();
        // For example, /flyspeed 2.5 passes 0.3125, and 0.4 passes 0.05, the same as
        // DEFAULT_FLY_SPEED.
        abilities.method_7248(speed / 8f);
        player.method_7355(); // send update to server

        // The message shows the unscaled argument, not the value given to method_7248.
        player.method_7353(class_2561.method_43470("Fly speed set to " + speed), false);
        // Returning 1 reports success to Brigadier.
        return 1;
    }

    private static int setDefaultSpeed(CommandContext<?> context) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;

        class_1656 abilities = player.method_31549();
        abilities.method_7248(DEFAULT_FLY_SPEED);
        player.method_7355(); // send update to server

        player.method_7353(class_2561.method_43470("Fly speed reset to default"), false);
        return 1;
    }
}
