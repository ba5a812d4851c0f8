/*
 * Checks the form that keeps aliases in the single file config/command_aliases.json. The file is
 * written only when the config folder already exists, and each newly started client reads it after
 * joining a world.
 */
package net.obrabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Loader;

class CommandAliasesClientTest {
	private static final Path FILE = Path.of("config/command_aliases.json");

	@BeforeEach
	void freshGameFolder() throws Exception {
		Files.deleteIfExists(FILE);
		// The folder is removed as well, so tests that need it create it themselves; this delete
		// fails if other files remain in the folder.
		Files.deleteIfExists(FILE.getParent());
	}

	private static Function<String, String> joinedClient() throws Exception {
		Function<String, String> client = Loader.start(List.of(Path.of("../classes").toAbsolutePath()));
		client.apply("join world W");
		return client;
	}

	@Test
	void aliasIsSavedRunsAndIsReadBackByANewClient() throws Exception {
		Files.createDirectories(FILE.getParent());
		Function<String, String> client = joinedClient();
		client.apply("/alias add h home");
		assertTrue(Files.readString(FILE).contains("\"h\":\"home\""));
		assertEquals("[server] /home base\n", client.apply("/h base"));
		// A separate new client reads the alias from the file.
		assertEquals("[server] /home\n", joinedClient().apply("/h"));
	}

	@Test
	void removeTakesTheAliasOutOfTheFile() throws Exception {
		Files.createDirectories(FILE.getParent());
		Function<String, String> client = joinedClient();
		client.apply("/alias add h home");
		client.apply("/alias remove h");
		// After removal the command goes to the server unchanged.
		assertEquals("[server] /h base\n", client.apply("/h base"));
		assertEquals("{\"aliases\":{}}", Files.readString(FILE));
		assertEquals("[server] /h\n", joinedClient().apply("/h"));
	}

	@Test
	void withoutAConfigFolderTheAliasLivesOnlyInMemory() throws Exception {
		Function<String, String> client = joinedClient();
		client.apply("/alias add h home");
		// Without the folder no file is created, yet the alias still works in this client.
		assertFalse(Files.exists(FILE));
		assertEquals("[server] /home\n", client.apply("/h"));
	}
}
