package net.obrabex;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * One lazily loaded instance, read from pretty-printed JSON relative to the working directory.
 */
public class RecipeViewerConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = Paths.get("config", "lessthanenoughitems.json");

    /**
     * Ids of the items left out of the item list, such as "minecraft:dirt". Gson keeps this
     * default when the file has no such field.
     */
    private List<String> hiddenItems = new ArrayList<>();

    private static RecipeViewerConfig instance;

    public static RecipeViewerConfig getInstance() {
        if (instance == null) {
            instance = loadConfig();
        }
        return instance;
    }

    public static List<String> getHiddenItems() {
        return getInstance().hiddenItems;
    }

    private static RecipeViewerConfig loadConfig() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            File configFile = CONFIG_PATH.toFile();

            if (configFile.exists()) {
                try (FileReader reader = new FileReader(configFile)) {
                    RecipeViewerConfig config = GSON.fromJson(reader, RecipeViewerConfig.class);
                    if (config != null) {
                        return config;
                    }
                }
            }
        } catch (IOException e) {
            LessThanEnoughItems.LOGGER.error("Failed to load LessThanEnoughItems config", e);
        }
        // Used when the file is missing, empty or unreadable.
        return new RecipeViewerConfig();
    }
}
