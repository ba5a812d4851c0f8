// Stand-in for Minecraft's ServerWorld (not the game's code): the integrated server's world.
package net.minecraft;

public class class_3218 {
	private final long seed;

	public class_3218(long seed) {
		this.seed = seed;
	}

	public long method_8412() {
		return seed;
	}
}
