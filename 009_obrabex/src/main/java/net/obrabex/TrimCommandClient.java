/*
 * Registers a client-side "trim" command that takes a pattern key and then a material key,
 * suggesting each from the matching registry of the current world. Running it checks the player's
 * creative flag and a non-empty main-hand stack, then looks up both keys in the registries. It
 * builds a new stack carrying a class_8053 made from the material and pattern, sends it for the
 * selected hotbar slot, and sets it locally. The static mc is assigned at init and read by both
 * suggestion lambdas and by trim.
 */
package net.obrabex;

import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_2873;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7079;
import net.minecraft.class_746;
import net.minecraft.class_7924;
import net.minecraft.class_8053;
import net.minecraft.class_8054;
import net.minecraft.class_8056;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public class TrimCommandClient implements ClientModInitializer {
    /**
     * Assigned once in onInitializeClient; its field_1687 supplies the registries for suggestions
     * and lookups, and its field_1724 is the player acted on.
     */
    public static class_310 mc;

    @Override
    public void onInitializeClient() {
        mc = class_310.method_1551();
        
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            // The pattern and material arguments parse as registry keys of field_42082 and
            // field_42083, and each is suggested from every id in that registry. Only the full
            // "trim pattern material" form has an executes, so shorter forms do not run trim.
            dispatcher.register(ClientCommandManager.literal("trim").then(ClientCommandManager.argument("pattern", class_7079.method_41224(class_7924.field_42082))
                    .suggests((context, builder) -> class_2172.method_9270(mc.field_1687.method_30349().method_30530(class_7924.field_42082).method_10235(), builder))
                    .then(ClientCommandManager.argument("material", class_7079.method_41224(class_7924.field_42083))
                            .suggests((context, builder) -> class_2172.method_9270(mc.field_1687.method_30349().method_30530(class_7924.field_42083).method_10235(), builder))
                            .executes(TrimCommandClient::trim))));
        });
    }

    /**
     * Returns 0 when a check fails, with a red chat message, and 1 otherwise, including when there
     * is no player.
     */
    private static int trim(CommandContext<?> context) {
        class_746 player = mc.field_1724;
        if (player != null) {
            if (!player.method_31549().field_7477) {
                player.method_7353(class_2561.method_43470("You must be in creative mode to use this.").method_27692(class_124.field_1061), false);
                return 0;
            }
            class_1799 mainHandStack = player.method_6047();
            // Only an empty stack is refused here; the item type is not tested.
            if (mainHandStack.method_7960()) {
                player.method_7353(class_2561.method_43470("You must hold an armor item to apply trim.").method_27692(class_124.field_1061), false);
                return 0;
            }
            // The argument names must match the ones registered above; the raw class_5321.class
            // makes these unchecked generic casts.
            class_5321<class_8056> patternEntry = context.getArgument("pattern", class_5321.class);
            class_5321<class_8054> materialEntry = context.getArgument("material", class_5321.class);
            
            class_8056 pattern = mc.field_1687.method_30349().method_30530(class_7924.field_42082).method_29107(patternEntry);
            class_8054 material = mc.field_1687.method_30349().method_30530(class_7924.field_42083).method_29107(materialEntry);
            
            // A null lookup means the key has no entry in the current world's registry.
            if (pattern == null || material == null) {
                player.method_7353(class_2561.method_43470("Invalid trim pattern or material.").method_27692(class_124.field_1061), false);
                return 0;
            }
            
            class_1799 newStack = mainHandStack.method_7972();
            // The class_8053 constructor takes the material holder first and the pattern holder
            // second.
            newStack.method_57379(class_9334.field_49607, new class_8053(class_6880.method_40223(material), class_6880.method_40223(pattern)));
            // Hotbar slots start at index 36 in the player inventory screen
            player.field_3944.method_52787(new class_2873(36 + player.method_31548().field_7545, newStack));
            // Sets the same stack in the local inventory at the selected index, so the client
            // holds the item that was sent.
            player.method_31548().method_5447(player.method_31548().field_7545, newStack);
    
            player.method_7353(class_2561.method_43470("Applied Pattern: " + patternEntry.method_29177().method_12832() +" of Material: "+ materialEntry.method_29177().method_12832()).method_27692(class_124.field_1060), false);
        }
        return 1;
    }
}
