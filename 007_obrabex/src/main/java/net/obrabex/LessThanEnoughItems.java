/*
 * Fabric common entry point whose initialization only logs a single greeting line.
 */
package net.obrabex;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LessThanEnoughItems implements ModInitializer {
	/**
	 * Also used as the logger's name below.
	 */
	public static final String MOD_ID = "lessthanenoughitems";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
