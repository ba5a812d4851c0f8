/*
 * Tests AutoWelcome through a client on a server where Steve is already listed. The tests cover
 * the /autowelcome subcommands, the settings saved in config/autowelcome.json, and the greeting
 * the client sends as chat. Greetings wait for a delay, so tests pair ticks with real sleeps of 50
 * ms, the length of one tick at 20 ticks per second.
 */
package net.obrabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Loader;

class AutoWelcomeClientTest {
    /**
     * The exact chat line sent to the server when Alex is greeted with the default message.
     */
    private static final String ALEX = "[server] chat Welcome to the server, Alex!\n";
    private Function<String, String> client;

    @BeforeEach
    void startClient() throws Exception {
        // The config folder is removed so every test starts from the defaults shown by status.
        Path config = Path.of("config");
        if (Files.exists(config)) {
            try (Stream<Path> files = Files.walk(config)) {
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            }
        }
        client = start();
    }

    /** A client on a server where Steve is listed at the join. */
    private static Function<String, String> start() throws Exception {
        Function<String, String> client = Loader.start(List.of(Path.of("../classes").toAbsolutePath()));
        // Steve joins before the client reaches the server, so he is listed at the join and is not
        // greeted when it happens.
        client.apply("player join Steve");
        client.apply("join server host:25565");
        return client;
    }

    /** Ticks until the output holds the text, for up to about 2 s. */
    private String tickUntil(String text) throws InterruptedException {
        String out = "";
        for (int i = 0; i < 40 && !out.contains(text); i++) {
            Thread.sleep(50);
            out += client.apply("tick");
        }
        return out;
    }

    @Test
    void onOffToggleAndStatus() {
        assertTrue(client.apply("/autowelcome off").contains("[chat] AutoWelcome disabled"));
        assertTrue(client.apply("/autowelcome toggle").contains("[chat] AutoWelcome enabled"));
        assertTrue(client.apply("/autowelcome toggle").contains("[chat] AutoWelcome disabled"));
        assertTrue(client.apply("/autowelcome on").contains("[chat] AutoWelcome enabled"));
        // The defaults: enabled, a 20-tick delay, and the own name ignored.
        assertEquals("[chat] AutoWelcome Status:\n[chat] - Enabled: true\n[chat] - Message: Welcome to the server, {player}!\n"
                + "[chat] - Delay: 20 ticks\n[chat] - Ignore Self: true\n", client.apply("/autowelcome status"));
    }

    @Test
    void delayAndMessageAreSavedAndReadBack() throws Exception {
        assertTrue(client.apply("/autowelcome delay").contains("[chat] Current delay: 20 ticks"));
        assertTrue(client.apply("/autowelcome delay 40").contains("[chat] Set welcome delay to 40 ticks"));
        // The delay argument is capped at 200, so 201 is refused with the argument's own error.
        assertTrue(client.apply("/autowelcome delay 201").contains("Integer must not be more than 200, found 201"));
        assertTrue(client.apply("/autowelcome message Hi {player}!").contains("[chat] Set welcome message to: Hi {player}!"));
        String file = Files.readString(Path.of("config", "autowelcome.json"));
        assertTrue(file.contains("\"delay\": 40") && file.contains("\"welcomeMessage\": \"Hi {player}!\""), file);
        // A new client reads back the saved delay and message.
        String status = start().apply("/autowelcome status");
        assertTrue(status.contains("- Message: Hi {player}!\n") && status.contains("- Delay: 40 ticks"), status);
        // An empty file falls back to the 20-tick default.
        Files.writeString(Path.of("config", "autowelcome.json"), "");
        status = start().apply("/autowelcome status");
        assertTrue(status.contains("- Delay: 20 ticks"), status);
    }

    @Test
    void aLaterPlayerIsGreetedOnceAfterTheDelay() throws Exception {
        client.apply("/autowelcome delay 4");
        // With a delay of 4, neither the join output nor the next tick greets Alex yet.
        assertFalse((client.apply("player join Alex") + client.apply("tick")).contains("Alex"));
        assertTrue(tickUntil(ALEX).contains(ALEX));
        // Alex, already greeted, is not greeted again when he rejoins, and neither is Steve.
        client.apply("player join Alex");
        client.apply("player join Steve");
        Thread.sleep(400);
        assertFalse(client.apply("tick").contains("[server]"));
    }

    @Test
    void welcomeallGreetsTheRestAtOnceAndResetAllowsAgain() throws Exception {
        client.apply("/autowelcome delay 0");
        client.apply("player join Alex");
        tickUntil(ALEX);
        String out = client.apply("/autowelcome welcomeall");
        // welcomeall greets those listed but not yet greeted: Steve, not Alex, who was already
        // greeted, and not Player, the client's own name.
        assertTrue(out.contains("[server] chat Welcome to the server, Steve!\n") && !out.contains("Alex") && !out.contains("Player"), out);
        // A second welcomeall finds no one left.
        assertFalse(client.apply("/autowelcome welcomeall").contains("[server]"));
        // reset forgets who was greeted, so the next welcomeall greets both.
        client.apply("/autowelcome reset");
        out = client.apply("/autowelcome welcomeall");
        assertTrue(out.contains("Steve!") && out.contains(ALEX) && !out.contains("Player"), out);
    }

    @Test
    void nothingWhenDisabledNorForYourself() throws Exception {
        client.apply("/autowelcome delay 4");
        client.apply("player join Alex");
        client.apply("/autowelcome off");
        // While disabled, neither welcomeall nor Alex's pending greeting is sent.
        assertFalse(client.apply("/autowelcome welcomeall").contains("[server]"));
        Thread.sleep(400);
        assertFalse(client.apply("tick").contains("[server]"));
        client.apply("/autowelcome on");
        client.apply("/autowelcome reset");
        // A join under the client's own name is not greeted.
        client.apply("player join Player");
        Thread.sleep(400);
        assertFalse(client.apply("tick").contains("[server]"));
    }
}
