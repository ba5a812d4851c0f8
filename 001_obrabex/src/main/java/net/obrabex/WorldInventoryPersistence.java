/*
 * Stores inventory state per world in config/infinite-inventory/<id>.json, where getWorldId builds
 * the id. Each file holds the rows, the columns, the current page, and a map from page number to
 * slot index to the encoded stack JSON. saveData and saveSettings read the existing file,
 * overwrite their own fields and write it back. loadSettings pushes the stored layout into
 * DynamicInventoryConfig, and loadData fills the given slots from one page. Errors are printed to
 * stderr and never thrown.
 */
package net.obrabex;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_5455;
import net.minecraft.class_642;

@Environment(EnvType.CLIENT)
public class WorldInventoryPersistence {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final String CONFIG_DIR = "config/infinite-inventory";

	@Environment(EnvType.CLIENT)
    public static class WorldData {
		/**
		 * Gson builds this class through its no-argument constructor, so keys missing from a file
		 * keep these initial values.
		 */
		public int rows = 9;
		public int columns = 5;
		public int currentPage = 0;
		/**
		 * Gson writes the Integer page keys as JSON strings and converts them back when reading.
		 */
		public Map<Integer, PageData> pages = new HashMap<>();

		@Environment(EnvType.CLIENT)
        public static class PageData {
			/**
			 * These keys are ExtraSlot.index values.
			 */
			public Map<Integer, SlotData> slots = new HashMap<>();
		}

		@Environment(EnvType.CLIENT)
        public static class SlotData {
			/**
			 * The codec output is kept as a raw JsonElement, so Gson copies it into the file as it
			 * is.
			 */
			public JsonElement stackData;
		}
	}

	/**
	 * Builds the per-world file name. The raw id's hash follows the sanitized text, so ids that
	 * sanitize or truncate alike still differ; a server's id rests on its address and dimension
	 * only. Any exception or an empty id gives "default", so such worlds share one file.
	 */
	private static String getWorldId() {
		class_310 client = class_310.method_1551();

		try {
			StringBuilder idBuilder = new StringBuilder();

			if (client.method_1558() != null) {
				class_642 serverInfo = client.method_1558();
				idBuilder.append("server_").append(serverInfo.field_3761);

				if (client.field_1687 != null) {
					String dimensionKey = client.field_1687.method_27983()
						.method_29177().toString();
					idBuilder.append("_dim_").append(dimensionKey);

					int worldHash = dimensionKey.hashCode();
					idBuilder.append("_wh").append(Integer.toHexString(worldHash));
				}
			} else if (client.method_1576() != null) {
				if (client.method_1576().method_27728() != null) {
					String saveName = client.method_1576().method_27728()
						.method_150();
					idBuilder.append("sp_").append(saveName);

					if (client.field_1687 != null) {
						String dimensionKey = client.field_1687.method_27983()
							.method_29177().toString();
						idBuilder.append("_dim_").append(dimensionKey);

						class_3218 serverWorld = client.method_1576()
							.method_3847(client.field_1687.method_27983());
						if (serverWorld != null) {
							long seed = serverWorld.method_8412();
							// For example, a seed of 255 becomes "ff", and a negative seed such as
							// -1 becomes "ffffffffffffffff".
							idBuilder.append("_seed").append(Long.toHexString(seed));
						}
					}
				}
			} else if (client.field_1687 != null) {
				String dimensionKey = client.field_1687.method_27983()
					.method_29177().toString();
				idBuilder.append("unknown_dim_").append(dimensionKey);
			}

			// The builder is empty when there is no server info, no integrated server with save
			// data, and no world.
			if (idBuilder.isEmpty()) {
				return "default";
			}

			String rawId = idBuilder.toString();
			int hash = rawId.hashCode();
			// Every character outside letters, digits, "_" and "-" becomes "_", so "a:b c" turns
			// into "a_b_c". The result is then cut to 60 characters, so a file name has at most 60
			// + 2 + 8 characters before ".json".
			String sanitized = rawId.replaceAll("[^a-zA-Z0-9_-]", "_");

			if (sanitized.length() > 60) {
				sanitized = sanitized.substring(0, 60);
			}

			return sanitized + "_h" + Integer.toHexString(hash);
		} catch (Exception e) {
			System.err.println("Error generating world ID: " + e.getMessage());
			e.printStackTrace();
			return "default";
		}
	}

	private static File getWorldFile() {
		String worldId = getWorldId();
		File configDir = new File(CONFIG_DIR);
		// The directory is created here whenever it is missing, so the callers can open a writer
		// on the returned file directly.
		if (!configDir.exists()) {
			configDir.mkdirs();
		}
		return new File(configDir, worldId + ".json");
	}

	public static void saveData(List<ExtraSlot> slots, int page) {
		try {
			File file = getWorldFile();
			WorldData worldData;

			// The existing file is read first so that pages other than this one survive the
			// rewrite. A file that fails to parse is replaced by a fresh WorldData, which drops
			// its earlier pages.
			if (file.exists()) {
				try (FileReader reader = new FileReader(file)) {
					worldData = GSON.fromJson(reader, WorldData.class);
					if (worldData == null) {
						worldData = new WorldData();
					}
				} catch (Exception e) {
					worldData = new WorldData();
				}
			} else {
				worldData = new WorldData();
			}

			worldData.rows = DynamicInventoryConfig.getRows();
			worldData.columns = DynamicInventoryConfig.getColumnsPerSide();
			// This records the page argument, not DynamicInventoryConfig's current page.
			worldData.currentPage = page;

			class_5455 registryManager = class_310.method_1551().field_1687.method_30349();

			// The page is rebuilt from scratch, so a slot emptied since the last save disappears
			// from the file.
			WorldData.PageData pageData = new WorldData.PageData();

			for (ExtraSlot slot : slots) {
				// Empty stacks are left out, and so are stacks the codec fails to encode.
				if (!slot.stack.method_7960()) {
					WorldData.SlotData slotData = new WorldData.SlotData();
					Optional<JsonElement> stackJson = class_1799.field_24671
						.encodeStart(registryManager.method_57093(JsonOps.INSTANCE), slot.stack)
						.result();
					if (stackJson.isPresent()) {
						slotData.stackData = stackJson.get();
						pageData.slots.put(slot.index, slotData);
					}
				}
			}

			// Only this page's entry is replaced. For example, a file holding pages 0 and 2 holds
			// pages 0, 1 and 2 after saving page 1.
			worldData.pages.put(page, pageData);

			try (FileWriter writer = new FileWriter(file)) {
				GSON.toJson(worldData, writer);
			}
		} catch (Exception e) {
			System.err.println("Failed to save world inventory data: " + e.getMessage());
		}
	}

	/**
	 * The world's file as read, or null when there is none or it is empty.
	 */
	private static WorldData readWorldData() throws Exception {
		File file = getWorldFile();
		if (!file.exists()) {
			return null;
		}

		try (FileReader reader = new FileReader(file)) {
			return GSON.fromJson(reader, WorldData.class);
		}
	}

	/**
	 * Puts the world file's rows, columns and page in force before the creative screen lays out
	 * its slots and loads a page, or the pause menu shows them; for a world with no file, what
	 * is in memory stays.
	 */
	public static void loadSettings() {
		try {
			WorldData worldData = readWorldData();
			if (worldData == null) {
				return;
			}

			// The setters clamp out-of-range values from the file.
			DynamicInventoryConfig.setRows(worldData.rows);
			DynamicInventoryConfig.setColumnsPerSide(worldData.columns);
			DynamicInventoryConfig.setCurrentPage(worldData.currentPage);
		} catch (Exception e) {
			System.err.println("Failed to load world inventory settings: " + e.getMessage());
		}
	}

	public static void loadData(List<ExtraSlot> slots, int page) {
		try {
			WorldData worldData = readWorldData();
			if (worldData == null) {
				return;
			}

			// Parsing needs the world's registry manager, so any exception from reaching it is
			// caught by the outer handler.
			class_5455 registryManager = class_310.method_1551().field_1687.method_30349();

			// Nothing here clears the slots. A slot with no entry, or whose stack fails to parse,
			// keeps whatever stack it already held.
			WorldData.PageData pageData = worldData.pages.get(page);
			if (pageData == null) {
				return;
			}

			for (ExtraSlot slot : slots) {
				WorldData.SlotData slotData = pageData.slots.get(slot.index);
				if (slotData != null && slotData.stackData != null) {
					// A stack that fails to parse is logged, and the other slots are still
					// restored.
					try {
						Optional<class_1799> stackResult = class_1799.field_24671
							.parse(registryManager.method_57093(JsonOps.INSTANCE), slotData.stackData)
							.result();
						if (stackResult.isPresent()) {
							slot.stack = stackResult.get();
						}
					} catch (Exception e) {
						System.err.println("Failed to restore slot " + slot.index + ": " + e.getMessage());
					}
				}
			}
		} catch (Exception e) {
			System.err.println("Failed to load world inventory data: " + e.getMessage());
		}
	}

	/**
	 * Does the same read-modify-write as saveData, but leaves the stored pages alone. The page it
	 * records comes from DynamicInventoryConfig.
	 */
	public static void saveSettings() {
		try {
			File file = getWorldFile();
			WorldData worldData;

			if (file.exists()) {
				try (FileReader reader = new FileReader(file)) {
					worldData = GSON.fromJson(reader, WorldData.class);
					if (worldData == null) {
						worldData = new WorldData();
					}
				} catch (Exception e) {
					worldData = new WorldData();
				}
			} else {
				worldData = new WorldData();
			}

			worldData.rows = DynamicInventoryConfig.getRows();
			worldData.columns = DynamicInventoryConfig.getColumnsPerSide();
			worldData.currentPage = DynamicInventoryConfig.getCurrentPage();

			try (FileWriter writer = new FileWriter(file)) {
				GSON.toJson(worldData, writer);
			}
		} catch (Exception e) {
			System.err.println("Failed to save settings: " + e.getMessage());
		}
	}
}
