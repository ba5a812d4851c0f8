// Stand-in for Fabric Loader's API (not the real one): the client entrypoint.
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}
