/*
 * Checks command aliases: typing /alias sends the target command to the server, with any arguments
 * after it. Local aliases are saved under config/command_aliases in a JSON file named after the
 * world or server. Global aliases go to global.json, and a global alias is used over a local one
 * of the same name.
 */
package net.obrabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Loader;

class CommandAliasesClientTest {
    private static final Path DIR = Path.of("config/command_aliases");
    private Function<String, String> client;

    @BeforeEach
    void startClient() throws Exception {
        // listFiles gives null when the folder does not exist, so the first run skips the
        // deletion; only files directly in the folder are removed.
        File[] files = DIR.toFile().listFiles();
        if (files != null) for (File file : files) file.delete();
        client = Loader.start(List.of(Path.of("../classes").toAbsolutePath()));
    }

    @Test
    void aliasRunsAtOnceAndIsKeptForItsWorldOnly() throws Exception {
        client.apply("join world W");
        assertEquals("[chat] Added alias: h -> home\n", client.apply("/alias add h home"));
        assertEquals("[server] /home\n", client.apply("/h"));
        // Words after the alias are appended to the target command.
        assertEquals("[server] /home base\n", client.apply("/h base"));
        assertTrue(Files.readString(DIR.resolve("singleplayer_W.json")).contains("\"h\":\"home\""));
        client.apply("leave");
        client.apply("join world W");
        assertEquals("[server] /home\n", client.apply("/h"));
        // In another world the alias is unknown, so /h goes to the server unchanged.
        client.apply("join world V");
        assertEquals("[server] /h\n", client.apply("/h"));
    }

    @Test
    void serverAliasesGoToAFileNamedAfterTheAddress() {
        client.apply("join server host:25565");
        client.apply("/alias add s spawn");
        // The colon in the address becomes an underscore: host:25565 gives server_host_25565.json.
        assertTrue(Files.exists(DIR.resolve("server_host_25565.json")));
    }

    @Test
    void removedAliasIsGoneFromTheFileAndAfterRejoining() throws Exception {
        client.apply("join world W");
        client.apply("/alias add h home");
        assertEquals("[chat] Removed alias: h\n", client.apply("/alias remove h"));
        // After removal the file is rewritten with an empty map.
        assertEquals("{\"aliases\":{}}", Files.readString(DIR.resolve("singleplayer_W.json")));
        assertEquals("[chat] Alias not found: h\n", client.apply("/alias remove h"));
        client.apply("join world W");
        // Rejoining does not bring the removed alias back.
        assertEquals("[server] /h\n", client.apply("/h"));
    }

    @Test
    void globalAliasWorksInEveryWorldAndSurvivesLeaving() throws Exception {
        client.apply("join world W");
        assertEquals("[chat] Added global alias: t -> time set day\n", client.apply("/galias add t time set day"));
        client.apply("leave");
        client.apply("join server host:25565");
        // The global alias still works after leaving and joining a server.
        assertEquals("[server] /time set day\n", client.apply("/t"));
        assertTrue(Files.readString(DIR.resolve("global.json")).contains("\"t\":\"time set day\""));
        assertEquals("[chat] Removed global alias: t\n", client.apply("/galias remove t"));
        assertEquals("[chat] Global alias not found: t\n", client.apply("/galias remove t"));
    }

    @Test
    void globalAliasWinsOverALocalOneOfTheSameName() {
        client.apply("join world W");
        client.apply("/alias add x local");
        client.apply("/galias add x global");
        assertEquals("[server] /global\n", client.apply("/x"));
        client.apply("join world W");
        // The global alias still wins after rejoining reloads the local file.
        assertEquals("[server] /global\n", client.apply("/x"));
    }
}
