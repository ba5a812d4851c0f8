// Stand-in for Fabric Loader's API (not the real one): the common entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
