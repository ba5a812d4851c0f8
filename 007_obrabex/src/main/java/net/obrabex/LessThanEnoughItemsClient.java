/*
 * Client-only Fabric entry point that obtains the recipe viewer config instance, then reloads the
 * item list and preloads craftable items, and finally reports completion.
 */
package net.obrabex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class LessThanEnoughItemsClient implements ClientModInitializer {
    
    @Override
    public void onInitializeClient() {
        // Load config file
        RecipeViewerConfig.getInstance();
        
        // Force initial item filtering on startup
        ItemListOverlay.reloadItems();
        
        // Pre-load craftable items
        ItemListOverlay.preloadCraftableItems();
        
        // Prints to standard output rather than through the shared mod logger.
        System.out.println("LessThanEnoughItems Initialized - Config loaded and items filtered");
    }
}
