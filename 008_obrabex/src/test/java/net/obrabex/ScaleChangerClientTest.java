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
    void scaleSendsTheAttributeCommand() throws Exception {
        String out = client.apply("//scale Alex 2");
        // The command is sent from an executor thread; its output comes with a later line.
        for (int i = 0; i < 40 && out.isEmpty(); i++) {
            Thread.sleep(50);
            out = client.apply("");
        }
        assertEquals("[server] /attribute Alex minecraft:scale base set 2.0\n", out);
    }

    @Test
    void playerNamesAreSuggested() {
        assertTrue(client.apply("suggest //scale ").startsWith("[suggest] Alex, Player"));
    }
}
