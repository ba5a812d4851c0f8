/*
 * Decides which players get an automatic welcome chat message on the current server and sends it.
 * On each connect it snapshots the tab list into playersOnlineWhenJoined, so people already
 * present are never greeted by onPlayerJoin. welcomedPlayers records everyone greeted, so each
 * UUID gets one message until the sets are cleared on join, on disconnect or by resetTracking.
 * onPlayerJoin sends after the configured delay, while welcomeAllPlayers sends to the whole list
 * at once and ignores the snapshot.
 */
package net.obrabex;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.obrabex.config.AutoWelcomeConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;

public class AutoWelcomeManager {
    private static final Set<UUID> playersOnlineWhenJoined = new HashSet<>();
    private static final Set<UUID> welcomedPlayers = new HashSet<>();
    /**
     * Keeps init from registering the join and disconnect listeners a second time.
     */
    private static boolean initialized = false;

    public static void init() {
        if (initialized) return;
        initialized = true;

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            playersOnlineWhenJoined.clear();
            welcomedPlayers.clear();

            // The tab list can only be read through an active connection; without one the snapshot
            // stays empty.
            if (client.getConnection() != null) {
                for (PlayerInfo entry : client.getConnection().getOnlinePlayers()) {
                    playersOnlineWhenJoined.add(entry.getProfile().id());
                }
            }
        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            playersOnlineWhenJoined.clear();
            welcomedPlayers.clear();
        });
    }

    public static void onPlayerJoin(UUID playerUuid, String playerName) {
        if (!AutoWelcomeConfig.isEnabled()) return;

        Minecraft client = Minecraft.getInstance();
        if (client.player == null) return;

        // Checked before the set lookups, so the local player is skipped even after resetTracking.
        if (AutoWelcomeConfig.shouldIgnoreYourself() && playerUuid.equals(client.player.getUUID())) return;

        if (playersOnlineWhenJoined.contains(playerUuid)) return;
        if (welcomedPlayers.contains(playerUuid)) return;

        // Marked before the delayed send, so a repeated join event during the wait is ignored; the
        // mark stays even if the send is later dropped.
        welcomedPlayers.add(playerUuid);

        // Wait the configured number of ticks (50 ms each) off-thread, then send on the client thread
        new Thread(() -> {
            try {
                // Ticks are converted at 50 ms each, e.g. the default 20 ticks sleeps 1000 ms.
                Thread.sleep(AutoWelcomeConfig.getDelay() * 50);
                // Re-checked after the sleep because the user may have left the world or disabled
                // the mod while waiting; in either case nothing is sent.
                if (client.player != null && AutoWelcomeConfig.isEnabled()) {
                    String message = AutoWelcomeConfig.getWelcomeMessage().replace("{player}", playerName);
                    // Sending is handed back to the client thread, and the player is checked again
                    // there because it can change between the two threads.
                    client.execute(() -> {
                        if (client.player != null) {
                            client.player.connection.sendChat(message);
                        }
                    });
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the message is not sent.
                Thread.currentThread().interrupt();
            }
        }).start();
    }

    public static void setEnabled(boolean enabled) {
        AutoWelcomeConfig.setEnabled(enabled);
    }

    public static void welcomeAllPlayers() {
        if (!AutoWelcomeConfig.isEnabled()) return;

        Minecraft client = Minecraft.getInstance();
        if (client.player == null || client.getConnection() == null) return;

        for (PlayerInfo entry : client.getConnection().getOnlinePlayers()) {
            UUID playerUuid = entry.getProfile().id();
            String playerName = entry.getProfile().name();

            if (AutoWelcomeConfig.shouldIgnoreYourself() && playerUuid.equals(client.player.getUUID())) {
                continue;
            }

            // Only the welcomed set is consulted here, so players in the join snapshot are greeted
            // too.
            if (!welcomedPlayers.contains(playerUuid)) {
                welcomedPlayers.add(playerUuid);
                String message = AutoWelcomeConfig.getWelcomeMessage().replace("{player}", playerName);
                client.player.connection.sendChat(message);
            }
        }
    }

    /**
     * Afterwards onPlayerJoin greets any later joiner, and welcomeAllPlayers greets everyone
     * online again.
     */
    public static void resetTracking() {
        playersOnlineWhenJoined.clear();
        welcomedPlayers.clear();
    }
}
