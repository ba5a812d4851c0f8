/*
 * Checks /flyspeed: the value is scaled before it is sent as an abilities update, anything above
 * 10 is refused, and "default" restores the game's speed of 0.05.
 */
package net.obrabex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Loader;

class FlySpeedClientTest {
	private Function<String, String> client;

	@BeforeEach
	void startClient() throws Exception {
		client = Loader.start(List.of(Path.of("../classes").toAbsolutePath()));
		client.apply("join world Test");
	}

	@Test
	void flyspeedSetsTheScaledSpeedAndSendsIt() {
		String out = client.apply("/flyspeed 2.5");
		// The argument is not sent as typed: 2.5 reaches the server as 0.3125, and show reports
		// the same value held by the client.
		assertTrue(out.contains("[server] abilities: creative false, fly speed 0.3125"), out);
		assertTrue(out.contains("[chat] Fly speed set to 2.5"), out);
		assertTrue(client.apply("show").contains("fly speed 0.3125"));
	}

	@Test
	void speedAboveTenIsRefusedByTheArgument() {
		String out = client.apply("/flyspeed 11");
		assertTrue(out.contains("Float must not be more than 10.0, found 11.0"), out);
		// The refused value leaves the speed at the default 0.05.
		assertTrue(client.apply("show").contains("fly speed 0.05"));
	}

	@Test
	void defaultRestoresTheGamesDefaultSpeed() {
		client.apply("/flyspeed 5");
		assertTrue(client.apply("/flyspeed default").contains("[chat] Fly speed reset to default"));
		assertTrue(client.apply("show").contains("fly speed 0.05"));
	}
}
