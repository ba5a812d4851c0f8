/*
 * Saves the non-empty stacks of a slot list to one JSON file, shaped as
 * {"slots":[{"index":n,"stack":…}]}. It later reads them back into a slot list, matching entries
 * by index. Both directions run the stack codec class_1799.field_24671 through the registry
 * manager of the client's field_1687, so they need that world to be present. Every failure is
 * printed to stderr and never thrown to the caller.
 */
package net.obrabex;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_5455;

@Environment(EnvType.CLIENT)
public class SlotPersistence {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * This is a relative path, so it resolves against the process working directory.
	 */
	private static final String SAVE_DIRECTORY = "config/infinite-inventory";
	private static final String SAVE_FILE = "extra_slots.json";

	public static void saveSlots(List<ExtraSlot> slots) {
		try {
			Path dirPath = Paths.get(SAVE_DIRECTORY);
			if (!Files.exists(dirPath)) {
				Files.createDirectories(dirPath);
			}

			class_5455 registryManager = class_310.method_1551().field_1687.method_30349();

			JsonArray slotsArray = new JsonArray();
			for (ExtraSlot slot : slots) {
				// Empty stacks are not written. On load, every slot is first reset to field_8037,
				// so a slot missing from the file gets that value.
				if (!slot.stack.method_7960()) {
					JsonObject slotObj = new JsonObject();
					slotObj.addProperty("index", slot.index);

					Optional<JsonElement> stackJson = class_1799.field_24671
							.encodeStart(registryManager.method_57093(JsonOps.INSTANCE), slot.stack)
							.result();
					// If encoding gives no result, the entry keeps its index but has no "stack"
					// key, and loadSlots skips it.
					if (stackJson.isPresent()) {
						slotObj.add("stack", stackJson.get());
					}

					slotsArray.add(slotObj);
				}
			}

			JsonObject root = new JsonObject();
			root.add("slots", slotsArray);

			File saveFile = new File(SAVE_DIRECTORY, SAVE_FILE);
			// FileWriter truncates the file, so the file always holds exactly the latest list.
			try (FileWriter writer = new FileWriter(saveFile)) {
				GSON.toJson(root, writer);
			}
		} catch (Exception e) {
			System.err.println("Failed to save extra inventory slots: " + e.getMessage());
		}
	}

	public static void loadSlots(List<ExtraSlot> slots) {
		try {
			File saveFile = new File(SAVE_DIRECTORY, SAVE_FILE);
			if (!saveFile.exists()) {
				return;
			}

			JsonObject root;
			try (FileReader reader = new FileReader(saveFile)) {
				root = GSON.fromJson(reader, JsonObject.class);
			}

			// A missing file, an empty file (fromJson returns null) or a file without "slots"
			// returns before the reset below, so the slots keep their current stacks.
			if (root == null || !root.has("slots")) {
				return;
			}

			class_5455 registryManager = class_310.method_1551().field_1687.method_30349();

			JsonArray slotsArray = root.getAsJsonArray("slots");

			// The reset comes only after the file has parsed. A malformed file therefore throws to
			// the outer catch and leaves the slots untouched.
			for (ExtraSlot slot : slots) {
				slot.stack = class_1799.field_8037;
			}

			for (int i = 0; i < slotsArray.size(); i++) {
				JsonObject slotObj = slotsArray.get(i).getAsJsonObject();
				int index = slotObj.get("index").getAsInt();

				ExtraSlot targetSlot = null;
				// This is a linear search. An index that matches no slot is ignored, and if the
				// file repeats an index, the later entry wins.
				for (ExtraSlot slot : slots) {
					if (slot.index == index) {
						targetSlot = slot;
						break;
					}
				}

				if (targetSlot != null && slotObj.has("stack")) {
					// The inner try means one bad stack is logged and the remaining entries still
					// load.
					try {
						JsonElement stackElement = slotObj.get("stack");
						Optional<class_1799> stackResult = class_1799.field_24671
								.parse(registryManager.method_57093(JsonOps.INSTANCE), stackElement)
								.result();

						if (stackResult.isPresent()) {
							targetSlot.stack = stackResult.get();
						}
					} catch (Exception e) {
						System.err.println("Failed to parse item stack: " + e.getMessage());
					}
				}
			}
		} catch (Exception e) {
			System.err.println("Failed to load extra inventory slots: " + e.getMessage());
		}
	}
}
