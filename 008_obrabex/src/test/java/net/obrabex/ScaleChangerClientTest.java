/*
 * Tests the //scale client command through the text function Loader.start returns: each test adds
 * player Alex and joins world Test, then compares the output of input lines. One test checks that
 * the server command goes out only on a later tick, and the other checks name suggestions.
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

class ScaleChangerClientTest {
    private Function<String, String> client;

    @BeforeEach
    void startClient() throws Exception {
        client = Loader.start(List.of(Path.of("../classes").toAbsolutePath()));
        client.apply("player join Alex");
        client.apply("join world Test");
    }

    @Test
    void scaleSendsTheAttributeCommandOnTheClientThread() throws Exception {
        assertEquals("", client.apply("//scale Alex 2"));
        // Nothing is sent from another thread meanwhile; the next client tick sends it.
        Thread.sleep(200);
        assertEquals("", client.apply(""));
        // The argument text 2 comes back as 2.0, so the scale is sent as a floating-point value.
        assertEquals("[server] /attribute Alex minecraft:scale base set 2.0\n", client.apply("tick"));
    }

    @Test
    void playerNamesAreSuggested() {
        assertTrue(client.apply("suggest //scale ").startsWith("[suggest] Alex, Player"));
    }
}
