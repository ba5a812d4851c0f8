/*
 * Runs at the end of the client's player-info update handling and passes each of the packet's
 * newEntries, as profile id and name, to AutoWelcomeManager.onPlayerJoin; entries outside
 * newEntries are not reported.
 */
package net.obrabex.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.AutoWelcomeManager;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Reports every player newly added to the player list to the manager, which decides whether to greet.
 */
@Environment(EnvType.CLIENT)
@Mixin(ClientPacketListener.class)
public abstract class ClientPacketListenerMixin {
    /**
     * TAIL runs the hook after the normal handling of the packet has finished.
     */
    @Inject(method = "handlePlayerInfoUpdate", at = @At("TAIL"))
    private void onPlayerInfoUpdate(ClientboundPlayerInfoUpdatePacket packet, CallbackInfo ci) {
        for (ClientboundPlayerInfoUpdatePacket.Entry entry : packet.newEntries()) {
            AutoWelcomeManager.onPlayerJoin(entry.profileId(), entry.profile().name());
        }
    }
}
