// Stand-in for Minecraft's ClientWorld (not the game's code): the overworld, its time and its registries.
package net.minecraft;

public class class_638 {
	public long time;

	public class_5455 method_30349() {
		return class_5455.INSTANCE;
	}

	public class_5321<Object> method_27983() {
		return class_5321.method_29179(class_7924.DIMENSION, class_2960.method_60654("overworld"));
	}
}
