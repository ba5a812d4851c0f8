/*
 * Builds two static lists. items comes from walking class_7923.field_41178, skipping AIR and every
 * id in RecipeViewerConfig's hidden list. craftableItems holds the outputs of class_1863.RECIPES
 * that are found in items. reloadItems must run before preloadCraftableItems, since the second
 * filters by the first; hidden items are therefore missing from both lists.
 */
package net.obrabex;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1863;
import net.minecraft.class_7923;

/**
 * The item list: every registered item but air and the configured hidden ids, and those of them
 * that a known recipe makes.
 */
@Environment(EnvType.CLIENT)
public class ItemListOverlay {
    private static final List<class_1792> items = new ArrayList<>();
    private static final List<class_1792> craftableItems = new ArrayList<>();

    public static void reloadItems() {
        items.clear();
        int hidden = 0;
        for (class_1792 item : class_7923.field_41178) {
            if (item == class_1802.AIR) continue;
            // The id's string form, such as "minecraft:dirt", is compared with the configured
            // entries.
            if (RecipeViewerConfig.getHiddenItems().contains(class_7923.field_41178.method_10221(item).toString())) {
                hidden++;
                continue;
            }
            items.add(item);
        }
        LessThanEnoughItems.LOGGER.info("Item list: {} items, {} hidden", items.size(), hidden);
    }

    public static void preloadCraftableItems() {
        craftableItems.clear();
        for (class_1863.Recipe recipe : class_1863.RECIPES) {
            // Only outputs already in items are taken, and contains keeps an output that several
            // recipes make from being added more than once.
            if (items.contains(recipe.output()) && !craftableItems.contains(recipe.output())) {
                craftableItems.add(recipe.output());
            }
        }
        LessThanEnoughItems.LOGGER.info("Craftable items: {}", craftableItems.size());
    }
}
