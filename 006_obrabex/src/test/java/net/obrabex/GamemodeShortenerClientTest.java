/*
 * Checks the short commands gmc, gms, gma and gmsp, which send /gamemode for the own name "Player"
 * or a given name, and their player-name suggestions. It also checks key G, whose press is handled
 * on the next tick and cycles the game mode only with the permission granted by "op 2".
 */
package net.obrabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Loader;

class GamemodeShortenerClientTest {
	private Function<String, String> client;

	@BeforeEach
	void startClient() throws Exception {
		client = Loader.start(List.of(Path.of("../classes").toAbsolutePath()));
		// Alex is listed so that targets and suggestions have a second name.
		client.apply("player join Alex");
		client.apply("join world Test");
	}

	@Test
	void shortCommandsSendGamemodeForTheOwnOrTheGivenName() {
		Map.of("gmc", "creative", "gms", "survival", "gma", "adventure", "gmsp", "spectator").forEach((command, mode) -> {
			// Without a name, the client's own name Player is filled in.
			assertTrue(client.apply("/" + command).startsWith("[server] /gamemode " + mode + " Player\n"));
			assertTrue(client.apply("/" + command + " Alex").startsWith("[server] /gamemode " + mode + " Alex\n"));
		});
	}

	@Test
	void playerNamesAreSuggested() {
		assertEquals("[suggest] Alex, Player\n", client.apply("suggest /gmc "));
		// Only names starting with the typed prefix are suggested.
		assertEquals("[suggest] Alex\n", client.apply("suggest /gmsp A"));
	}

	@Test
	void keyCyclesTheGameModeWithPermission() {
		client.apply("op 2");
		client.apply("key G");
		String out = client.apply("tick");
		assertTrue(out.contains("[server] /gamemode creative\n"), out);
		assertTrue(out.contains("[chat] (action bar) Game mode changed to Creative"), out);
		client.apply("key G");
		// The second press moves on from creative to adventure.
		assertTrue(client.apply("tick").contains("[server] /gamemode adventure\n"));
	}

	@Test
	void keyWithoutPermissionSendsNothingButStillAdvancesTheCycle() {
		client.apply("key G");
		String out = client.apply("tick");
		assertEquals("[chat] (action bar) You do not have permission to change the game mode\n", out);
		client.apply("op 2");
		client.apply("key G");
		// The refused press still moved the cycle past creative, so the first allowed press sends
		// adventure.
		assertTrue(client.apply("tick").contains("[server] /gamemode adventure\n"));
		// Without a new press, later ticks send nothing.
		assertFalse(client.apply("tick").contains("[server]"));
	}
}
