/*
 * Registers the mod's common-side entry point, which only logs a greeting when initialized.
 */
package net.obrabex;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScaleChanger implements ModInitializer {
	public static final String MOD_ID = "scalechanger";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {

		LOGGER.info("Hello Fabric world!");

	}
}
