/*
 * Mod entry point whose onInitialize only writes one info line, through a static logger created
 * with MOD_ID as its name.
 */
package net.obrabex;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GamemodeShortener implements ModInitializer {
	public static final String MOD_ID = "gamemode-shortener";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {

		LOGGER.info("Hello Fabric world!");
	}
}
