// Stand-in for Minecraft's RecipeManager (not the game's code): the few built-in recipes, each an output item and its ingredients.
package net.minecraft;

import java.util.List;

public final class class_1863 {
	public record Recipe(class_1792 output, List<class_1792> ingredients) {
	}

	public static final List<Recipe> RECIPES = List.of(
			new Recipe(class_1802.OAK_PLANKS, List.of(class_1802.OAK_LOG)),
			new Recipe(class_1802.STICK, List.of(class_1802.OAK_PLANKS, class_1802.OAK_PLANKS)),
			new Recipe(class_1802.CRAFTING_TABLE, List.of(class_1802.OAK_PLANKS, class_1802.OAK_PLANKS, class_1802.OAK_PLANKS, class_1802.OAK_PLANKS)),
			new Recipe(class_1802.DIAMOND_CHESTPLATE, List.of(class_1802.DIAMOND, class_1802.DIAMOND, class_1802.DIAMOND, class_1802.DIAMOND,
					class_1802.DIAMOND, class_1802.DIAMOND, class_1802.DIAMOND, class_1802.DIAMOND)));
}
