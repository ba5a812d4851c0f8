/*
 * Fabric client entrypoint; onInitializeClient has an empty body, so nothing is set up here.
 */
package net.obrabex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class InfiniteInventoryClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
