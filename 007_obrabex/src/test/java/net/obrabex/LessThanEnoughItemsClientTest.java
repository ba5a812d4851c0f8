/*
 * Starts a client and reads the counts it logs for the item list and the craftable list, first
 * with no config and then with oak planks hidden.
 */
package net.obrabex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Loader;

class LessThanEnoughItemsClientTest {
    private static final Path CONFIG = Path.of("config/lessthanenoughitems.json");

    @BeforeEach
    void noConfigFile() throws Exception {
        // With no file, no ids are hidden.
        Files.deleteIfExists(CONFIG);
    }

    /** Starts a client and returns what the mod logged (its logger writes to standard error). */
    private static String startAndReadLog() throws Exception {
        // Standard error is captured only while the client starts, and the finally block restores
        // it even if the start fails.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            Loader.start(List.of(Path.of("../classes").toAbsolutePath()));
        } finally {
            System.setErr(err);
        }
        return log.toString();
    }

    @Test
    void startListsEveryItemButAirAndPreloadsTheCraftableOnes() throws Exception {
        String log = startAndReadLog();
        // Nine items besides air are listed, and four of them are made by a recipe.
        assertTrue(log.contains("Item list: 9 items, 0 hidden"), log);
        assertTrue(log.contains("Craftable items: 4"), log);
    }

    @Test
    void hiddenIdsAreLeftOutOfBothLists() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "{\"hiddenItems\": [\"minecraft:oak_planks\"]}");
        String log = startAndReadLog();
        // Hiding oak planks removes one entry from each list, so planks are one of the four
        // craftable outputs.
        assertTrue(log.contains("Item list: 8 items, 1 hidden"), log);
        assertTrue(log.contains("Craftable items: 3"), log);
    }
}
