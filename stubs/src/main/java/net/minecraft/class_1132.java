// Stand-in for Minecraft's IntegratedServer (not the game's code): a singleplayer world's name and seed.
package net.minecraft;

public class class_1132 {
	private final String levelName;
	private final class_3218 world;

	public class_1132(String levelName, long seed) {
		this.levelName = levelName;
		this.world = new class_3218(seed);
	}

	public class_1132 method_27728() {
		return this;
	}

	public String method_150() {
		return levelName;
	}

	public class_3218 method_3847(class_5321<?> dimension) {
		return world;
	}
}
