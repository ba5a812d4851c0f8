/*
 * Holds the mod's four settings in one lazily loaded instance backed by a pretty-printed JSON file
 * at config/autowelcome.json, resolved against the working directory. The static getters load the
 * file on first use and then read the cached object. Each setter changes one field and rewrites
 * the whole file at once. Only instance fields are stored, since Gson skips static fields by
 * default.
 */
package net.obrabex.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.obrabex.AutoWelcomeClient;

public class AutoWelcomeConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = Paths.get("config", "autowelcome.json");

    /**
     * The manager replaces "{player}" with the joining player's name; keys missing from the file
     * keep these defaults because Gson builds the object through the no-argument constructor.
     */
    private String welcomeMessage = "Welcome to the server, {player}!";
    private boolean ignoreYourself = true;
    /**
     * Measured in ticks; the manager sleeps 50 ms per tick.
     */
    private int delay = 20;
    private boolean enabled = true;

    private static AutoWelcomeConfig instance;

    /**
     * The first call loads; later calls return the same object, so a default instance built after
     * a failed load stays in use for the session.
     */
    public static AutoWelcomeConfig getInstance() {
        if (instance == null) {
            instance = loadConfig();
        }
        return instance;
    }

    public static String getWelcomeMessage() {
        return getInstance().welcomeMessage;
    }

    public static void setWelcomeMessage(String message) {
        getInstance().welcomeMessage = message;
        saveConfig();
    }

    public static boolean shouldIgnoreYourself() {
        return getInstance().ignoreYourself;
    }

    public static void setIgnoreYourself(boolean ignore) {
        getInstance().ignoreYourself = ignore;
        saveConfig();
    }

    public static int getDelay() {
        return getInstance().delay;
    }

    public static void setDelay(int ticks) {
        getInstance().delay = ticks;
        saveConfig();
    }

    public static boolean isEnabled() {
        return getInstance().enabled;
    }

    public static void setEnabled(boolean value) {
        getInstance().enabled = value;
        saveConfig();
    }

    private static AutoWelcomeConfig loadConfig() {
        try {
            // Creates the config directory first so a fresh install has somewhere to write later.
            Files.createDirectories(CONFIG_PATH.getParent());
            File configFile = CONFIG_PATH.toFile();

            if (configFile.exists()) {
                try (FileReader reader = new FileReader(configFile)) {
                    // An empty file reads as null.
                    AutoWelcomeConfig config = GSON.fromJson(reader, AutoWelcomeConfig.class);
                    if (config != null) {
                        return config;
                    }
                }
            }
        } catch (IOException e) {
            AutoWelcomeClient.LOGGER.error("Failed to load AutoWelcome config", e);
        }
        // Used when the file is missing or empty or reading fails. Nothing is written until a setter
        // runs.
        return new AutoWelcomeConfig();
    }

    private static void saveConfig() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());

            // FileWriter truncates any existing file, so the JSON is always rewritten in full.
            try (FileWriter writer = new FileWriter(CONFIG_PATH.toFile())) {
                GSON.toJson(getInstance(), writer);
            }
        } catch (IOException e) {
            // A failed write is only logged; the changed value stays in memory for this session.
            AutoWelcomeClient.LOGGER.error("Failed to save AutoWelcome config", e);
        }
    }
}
