/*
 * Tests a client /trim command that puts an armor trim pattern and material on the held item. Each
 * test joins world Test, gives a diamond chestplate to inventory slot 2 and selects that slot. It
 * then compares the text the client returns for a success, for refusals and for pattern-id
 * suggestions.
 */
package net.obrabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Loader;

class TrimCommandClientTest {
    /**
     * This is how show lists slot 2 before any trim; the tests append the trim suffix or a newline
     * so that a whole entry is matched.
     */
    private static final String CHESTPLATE = "inventory: 2: 1 minecraft:diamond_chestplate";
    private Function<String, String> client;

    @BeforeEach
    void startClient() throws Exception {
        client = Loader.start(List.of(Path.of("../classes").toAbsolutePath()));
        client.apply("join world Test");
        client.apply("give 2 diamond_chestplate");
        client.apply("hand 2");
    }

    @Test
    void trimIsSetOnTheHeldStackAndSentAsTheCreativeSlot() {
        client.apply("creative on");
        String out = client.apply("/trim minecraft:coast minecraft:gold");
        // The chestplate is held from slot 2 but is sent as creative slot 38. The green feedback
        // names pattern and material without the minecraft: prefix.
        assertEquals("[server] creative slot 38: 1 minecraft:diamond_chestplate [trim minecraft:coast minecraft:gold]\n"
                + "[chat] (green) Applied Pattern: coast of Material: gold\n", out);
        assertTrue(client.apply("show").contains(CHESTPLATE + " [trim minecraft:coast minecraft:gold]\n"));
    }

    @Test
    void refusalsAnswerInRedAndChangeNothing() {
        assertEquals("[chat] (red) You must be in creative mode to use this.\n", client.apply("/trim minecraft:coast minecraft:gold"));
        client.apply("creative on");
        assertEquals("[chat] (red) Invalid trim pattern or material.\n", client.apply("/trim minecraft:nope minecraft:gold"));
        // The refused trim leaves slot 2 with nothing after the item, as the trailing newline
        // shows.
        assertTrue(client.apply("show").contains(CHESTPLATE + "\n"));
        // Setup never filled slot 0, so selecting it brings out the armor refusal although
        // creative mode and both ids are valid.
        client.apply("hand 0");
        assertEquals("[chat] (red) You must hold an armor item to apply trim.\n", client.apply("/trim minecraft:coast minecraft:gold"));
    }

    @Test
    void patternIdsAreSuggested() {
        // The four pattern ids arrive sorted alphabetically on one line.
        assertEquals("[suggest] minecraft:coast, minecraft:dune, minecraft:sentry, minecraft:wild\n", client.apply("suggest /trim "));
    }
}
