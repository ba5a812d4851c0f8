/*
 * Mod entry point whose initialization only writes one greeting line to a shared logger named
 * after the mod identifier.
 */
package net.obrabex;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommandAliases implements ModInitializer {
	public static final String MOD_ID = "command-aliases";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
