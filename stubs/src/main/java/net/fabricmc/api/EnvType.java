// Stand-in for Fabric Loader's API (not the real one): the two sides.
package net.fabricmc.api;

public enum EnvType {
	CLIENT, SERVER
}
