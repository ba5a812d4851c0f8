// Stand-in for Minecraft's Items (not the game's code): a small built-in content set.
package net.minecraft;

/**
 * Only ten items exist here, so any other id has no item.
 */
public final class class_1802 {
	public static final class_1792 AIR = register("air", 64);
	public static final class_1792 STONE = register("stone", 64);
	public static final class_1792 DIRT = register("dirt", 64);
	public static final class_1792 OAK_LOG = register("oak_log", 64);
	public static final class_1792 OAK_PLANKS = register("oak_planks", 64);
	public static final class_1792 STICK = register("stick", 64);
	public static final class_1792 CRAFTING_TABLE = register("crafting_table", 64);
	public static final class_1792 DIAMOND = register("diamond", 64);
	public static final class_1792 ENDER_PEARL = register("ender_pearl", 16);
	public static final class_1792 DIAMOND_CHESTPLATE = register("diamond_chestplate", 1);

	private static class_1792 register(String id, int maxCount) {
		return class_7923.field_41178.register(id, new class_1792(maxCount));
	}
}
