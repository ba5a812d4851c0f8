/*
 * Common entry point whose onInitialize only logs a greeting through a logger named after MOD_ID.
 */
package net.obrabex;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlySpeed implements ModInitializer {
	public static final String MOD_ID = "fly-speed";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
