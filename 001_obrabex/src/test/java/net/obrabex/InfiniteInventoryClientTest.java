/*
 * Drives a client loaded from ../classes with text commands (open, cursor, click, drag, release,
 * key, render, show, join) and checks the text it returns. The tests cover how the extra slots
 * beside the creative inventory are drawn, clicked, dragged, keyed, cleared and saved, along with
 * the rows, columns and page menu. Each test starts after the config folder is wiped, with a
 * client that has joined world "Test", so slots and settings saved by earlier tests cannot leak
 * in. The put helper fills a slot through the same click path a player uses. The saved helper
 * gathers every file under config/infinite-inventory, so assertions can search file names and JSON
 * together.
 */
package net.obrabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Loader;

class InfiniteInventoryClientTest {
	/**
	 * Folder that holds the saved slot pages and menu settings; saved() reads every file directly
	 * in it.
	 */
	private static final Path DIR = Path.of("config/infinite-inventory");
	/**
	 * Reassigned when a test starts a second client to check what survives a restart.
	 */
	private Function<String, String> client;

	@BeforeEach
	void start() throws Exception {
		// The walk is sorted in reverse so each file is deleted before the folder holding it,
		// because File.delete fails on a folder that is not empty.
		if (Files.exists(Path.of("config"))) try (var w = Files.walk(Path.of("config"))) {
			w.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
		client = start("join world Test");
	}

	/**
	 * The config folder is not wiped here, so a second call within one test starts a client that
	 * reads what the first one saved.
	 */
	private static Function<String, String> start(String join) throws Exception {
		Function<String, String> c = Loader.start(List.of(Path.of("../classes").toAbsolutePath()));
		// The join output is discarded; only the output of later commands is checked.
		c.apply(join);
		return c;
	}

	/**
	 * Sends the lines in order and joins all their outputs, so a check matches text printed by any
	 * of the commands.
	 */
	private String run(String... lines) {
		StringBuilder b = new StringBuilder();
		for (String line : lines) b.append(client.apply(line));
		return b.toString();
	}

	/** Left click with the stack on the cursor on the extra slot at (x, 85). */
	private String put(int x, String stack) {
		// y 85 is the first row of extra slots; the columns start at x 44 and step by 18 (44, 62,
		// 80, 98, 116). This click also counts as the first half of a double-click, which later
		// tests rely on when they click the same slot again.
		return run("cursor " + stack, "click " + x + " 85", "release " + x + " 85");
	}

	/**
	 * Fails with the whole output attached, so a missing part can be found in the report.
	 */
	private static void has(String out, String... parts) {
		for (String part : parts) assertTrue(out.contains(part), part + " not in:\n" + out);
	}

	/**
	 * Each file's name is written before its content, so one string holds both the per-world file
	 * names and the JSON fields. Directory order is not fixed, so callers only test with contains.
	 */
	private static String saved() throws Exception {
		StringBuilder b = new StringBuilder();
		try (var files = Files.newDirectoryStream(DIR)) {
			for (Path p : files) b.append(p.getFileName()).append(Files.readString(p));
		}
		return b.toString();
	}

	@Test
	void renderDrawsBothBlocksItemsAndTheTooltip() {
		run("open creative");
		put(44, "stone 64");
		String out = run("render");
		// Two blocks of 5 columns by 9 rows, framed left at x 36 and right at x 337. The frame is
		// 178 tall, which is 8 + 9 × 18 + 8. Each 18 × 18 background sits one pixel up and left of
		// its 16 × 16 item area, and the hovered slot also gets a fill and a tooltip.
		has(out, "texture infinite-inventory:textures/gui/left.png at 36,77 size 8x178", "right.png at 134,77 size 8x178",
				"top.png at 44,77 size 90x8", "bottom.png at 44,247 size 90x9", "left.png at 337,77 size 8x178",
				"right.png at 435,77 size 8x178", "top.png at 345,77 size 90x8", "bottom.png at 345,247 size 90x8",
				"background.png at 43,84 size 18x18", "background.png at 416,228 size 18x18",
				"fill 44,85 to 60,101 color 80FFFFFF", "item 64 minecraft:stone at 44,85", "count 64 at 44,85",
				"tooltip minecraft:stone at 44,85");
		// 2 blocks × 9 rows × 5 columns = 90 slot backgrounds; the split length minus one counts
		// the occurrences.
		assertEquals(90, out.split("background.png").length - 1);
		assertFalse(out.contains("missing"));
		// With a stack on the cursor, no tooltip is drawn over the hovered slot.
		run("cursor dirt");
		assertFalse(run("render").contains("tooltip"));
	}

	@Test
	void leftClicksPlacePickUpMergeAndSwap() {
		run("open creative");
		put(44, "stone 64");
		put(62, "stone 10");
		// 10 + 60 = 70 is above the 64 limit, so the slot fills to 64 and 6 stay on the cursor.
		has(put(62, "stone 60") + run("show"), "cursor: 6 minecraft:stone");
		put(44, "dirt 5");
		// put(44, "dirt 5") swapped the dirt for the 64 stone at 44; these clicks place that stone
		// at 80 and pick the dirt up again, leaving 44 empty.
		String out = run("click 80 85", "release 80 85", "click 44 85", "render", "show");
		has(out, "count 64 at 62,85", "item 64 minecraft:stone at 80,85", "cursor: 5 minecraft:dirt");
		assertFalse(out.contains("item 5 minecraft:dirt at 44,85") || out.contains("stone at 44,85"));
	}

	@Test
	void rightClicksTakeHalfPlaceOneAddOneAndMiddleClonesOnlyInCreative() {
		run("open creative");
		put(62, "stone 5");
		run("click 62 85 1", "click 44 85 1", "release 44 85 1", "click 62 85 1", "release 62 85 1");
		// The 5 stone end as 1 at 44 and 4 back at 62 with the cursor empty. The middle click
		// outside creative mode then takes nothing.
		has(run("render", "click 62 85 2", "show"), "item 1 minecraft:stone at 44,85", "count 4 at 62,85", "cursor: empty");
		// In creative mode the middle click puts a full 64 on the cursor and leaves the slot's 4
		// in place.
		has(run("creative on", "click 62 85 2", "render", "show"), "count 4 at 62,85", "cursor: 64 minecraft:stone");
	}

	@Test
	void shiftClickMovesToTheInventoryAndLeavesTheLeftover() {
		for (int i = 1; i < 36; i++) run("give " + i + " dirt 64");
		run("give 0 stone 60", "open creative");
		put(44, "stone 10");
		put(62, "stick");
		// Inventory slot 0 holds 60 and every other slot is full, so only 4 of the 10 fit (60 + 4
		// = 64) and 6 stay in the extra slot.
		has(run("click 44 85 shift", "render", "show"), "count 6 at 44,85", "inventory: 0: 64 minecraft:stone");
		has(run("click 62 85 shift", "show"), "cursor: 1 minecraft:stick");
		// With slot 0 reset to 60, the same move takes 4 of the remaining 6 in creative mode as
		// well, leaving 2.
		has(run("give 0 stone 60", "creative on", "click 44 85 shift", "release 44 85 shift", "render", "show"), "count 2 at 44,85", "inventory: 0: 64 minecraft:stone");
	}

	@Test
	void doubleClickGathersTheSmallestStacksFirstUpToTheMaxStack() {
		run("open creative");
		put(62, "stone 40");
		put(80, "stone 30");
		put(98, "stone 10");
		put(116, "dirt 3");
		put(44, "stone 10");
		String out = run("click 44 85", "render", "show");
		// The 10 at 44 is taken first, then the smallest stacks: 10 from 98 and 30 from 80, which
		// makes 50. Only 14 of the 40 at 62 are then needed to reach 64, so 26 remain, and the
		// dirt is not touched.
		has(out, "count 26 at 62,85", "count 3 at 116,85", "cursor: 64 minecraft:stone");
		assertFalse(out.contains("stone at 80,85") || out.contains("stone at 98,85"));
	}

	@Test
	void doubleClickThatPicksTheStackUpFirstGathersOntoTheCursor() {
		run("open creative");
		put(44, "stone 10");
		put(62, "stone 20");
		// The first click picks up the 10; the second, as a double-click, gathers the 20 from 62
		// onto the cursor.
		String out = run("click 44 85", "release 44 85", "click 44 85", "release 44 85", "render", "show");
		has(out, "cursor: 30 minecraft:stone");
		assertFalse(out.contains("item "));
	}

	@Test
	void shiftDoubleClickSendsTheMatchingStacksToTheInventory() {
		run("open creative");
		put(62, "stone 10");
		put(80, "dirt 5");
		String out = run("cursor stone 30", "click 44 85 shift", "release 44 85 shift", "click 44 85 shift", "render", "show");
		// The 30 from the cursor and the 10 at 62 end up together as 40 in inventory slot 0, while
		// the dirt stays.
		has(out, "count 5 at 80,85", "inventory: 0: 40 minecraft:stone");
		assertFalse(out.contains("stone at 44,85") || out.contains("stone at 62,85"));
	}

	@Test
	void leftDragSplitsOverTheEmptySlotsEntered() {
		run("open creative");
		put(98, "dirt");
		String out = run("cursor stone 64", "click 44 85", "drag 62 85", "drag 80 85", "drag 98 85", "release 98 85", "render", "show");
		// The slot at 98 holds dirt, so 64 is split over the three empty slots entered: 64 / 3 =
		// 21 each, and 1 stays on the cursor.
		has(out, "count 21 at 44,85", "count 21 at 62,85", "count 21 at 80,85", "item 1 minecraft:dirt at 98,85", "cursor: 1 minecraft:stone");
	}

	@Test
	void rightDragPutsOneInEachAndMiddleDragFillsOnlyInCreative() {
		run("open creative", "cursor dirt 5", "click 44 85 1", "drag 62 85 1", "release 62 85 1");
		run("cursor ender_pearl 3", "click 44 103 2", "drag 62 103 2", "release 62 103 2", "creative on");
		String out = run("click 44 121 2", "drag 62 121 2", "release 62 121 2", "render", "show");
		// Right-drag puts one dirt in each slot. The creative middle-drag gives each slot a full
		// 16 pearls without taking any from the cursor, which still holds 3.
		has(out, "item 1 minecraft:dirt at 44,85", "item 1 minecraft:dirt at 62,85", "count 16 at 44,121", "count 16 at 62,121", "cursor: 3 minecraft:ender_pearl");
		// The earlier middle-drag, done before creative mode, placed nothing in row 103.
		assertFalse(out.contains("at 44,103") || out.contains("at 62,103"));
	}

	@Test
	void vanillaSlotsShiftIntoExtraSlotsAndTopUpFromTheCursor() {
		run("give 0 stone 50", "give 1 stone 60", "open creative");
		put(44, "stone 60");
		// Shifting the 50 at 151,179 tops the 60 at 44 up to 64 and puts the other 46 in the next
		// empty extra slot. A click on the 60 at 169,179 with 10 on the cursor fills it to 64, and
		// 6 remain.
		has(run("click 151 179 shift", "cursor stone 10", "click 169 179", "render", "show"),
				"count 64 at 44,85", "count 46 at 62,85", "inventory: 1: 64 minecraft:stone", "cursor: 6 minecraft:stone");
	}

	@Test
	void keysOverAHoveredSlotDropAndSwapWithTheHotbar() {
		run("give 2 dirt 5", "open creative");
		put(44, "stone 10");
		run("render");
		has(run("key q"), "[server] creative slot -1: 1 minecraft:stone", "[server] swing main hand");
		// With ctrl held, q drops the other 9 at once.
		has(run("key q ctrl"), "[server] creative slot -1: 9 minecraft:stone", "[server] swing main hand");
		// Key 3 swaps with inventory slot 2, so its 5 dirt move into the now empty extra slot and
		// the inventory is left empty.
		has(run("key 3", "render", "show"), "count 5 at 44,85", "inventory: empty");
		run("click 200 20", "render");
		// After the mouse moves away from every slot, q sends nothing at all.
		assertEquals("", run("key q"));
	}

	@Test
	void shiftClickOnTheDeleteAreaClearsExtraSlotsAndInventory() {
		run("give 0 stone 5", "give 20 dirt 64", "open creative building");
		put(44, "stone 10");
		// When opened on the building tab, the same shift-click leaves both the extra slots and
		// the inventory as they were.
		has(run("click 315 179 shift", "render", "show"), "count 10 at 44,85", "inventory: 0: 5 minecraft:stone, 20: 64 minecraft:dirt");
		run("close", "open creative");
		put(345, "dirt 3");
		// A plain click on that spot clears nothing.
		has(run("click 315 179", "show"), "inventory: 0: 5 minecraft:stone, 20: 64 minecraft:dirt");
		// A shift-click there empties the inventory and every extra slot, so no item is drawn.
		String out = run("click 315 179 shift", "render", "show");
		has(out, "inventory: empty");
		assertFalse(out.contains("item "));
	}

	@Test
	void menuButtonsChangeAndSaveTheSettingsThatTheNextClientUses() throws Exception {
		run("join world Other", "open creative", "close", "join world Test");
		// The page-down button at 10,60 is drawn in the darker inactive color while page 1 is
		// shown.
		has(run("open menu", "render"), "text \"Rows: 9\"", "text \"Cols: 5\"", "text \"Page: 1\"", "fill 10,60 to 30,80 color FF2F2F2F");
		// Each pair is a button press and the JSON it must write at once. currentPage is stored
		// from zero, so a stored 1 is shown as "Page: 2".
		for (String[] c : new String[][] {{"10 10", "\"rows\": 8"}, {"32 35", "\"columns\": 6"}, {"32 60", "\"currentPage\": 1"}}) {
			has(run("click " + c[0]) + saved(), c[1]);
		}
		has(run("render"), "text \"Rows: 8\" at 55,16", "text \"Cols: 6\" at 55,41", "text \"Page: 2\" at 55,66",
				"fill 10,60 to 30,80 color FF6F6F6F");
		client = start("join world Test");
		has(run("open menu", "render"), "text \"Rows: 8\"", "text \"Cols: 6\"", "text \"Page: 2\"");
		// With 6 columns the block is 108 wide and starts at x 26, so it still ends at 134. With 8
		// rows the side border is 160 tall (8 + 8 × 18 + 8).
		has(run("open creative", "render"), "left.png at 18,77 size 8x160", "top.png at 26,77 size 108x8");
		// Settings are kept per world, so Other still shows the defaults.
		has(run("join world Other", "open menu", "render"), "text \"Rows: 9\"", "text \"Cols: 5\"", "text \"Page: 1\"");
		// Saving in Other leaves Test's file as it was, so both row counts are on disk.
		has(run("click 32 60") + saved(), "\"rows\": 9", "\"rows\": 8");
	}

	@Test
	void sizeButtonsStopAndTurnInactiveAtTheirLimits() {
		run("open menu");
		for (int i = 0; i < 20; i++) run("click 10 10", "click 10 35");
		// Twenty presses run into the limits of 1 row and 1 column, and the down buttons are then
		// drawn inactive.
		has(run("render"), "Rows: 1", "Cols: 1", "fill 10,10 to 30,30 color FF2F2F2F", "fill 10,35 to 30,55 color FF2F2F2F");
		for (int i = 0; i < 20; i++) run("click 32 10", "click 32 35");
		has(run("render"), "Rows: 16", "Cols: 18", "fill 32,10 to 52,30 color FF2F2F2F", "fill 32,35 to 52,55 color FF2F2F2F");
	}

	@Test
	void slotsAreSavedPerWorldAndPage() throws Exception {
		run("open creative");
		put(44, "stone 7");
		// At 400 × 300 the first slot is drawn at 4,100 instead of 44,85.
		has(run("resize 400 300", "render"), "count 7 at 4,100");
		run("close");
		// The file name carries the world name and the dimension.
		has(saved(), "sp_Test_dim_minecraft_overworld", "\"id\": \"minecraft:stone\"", "\"count\": 7");
		has(run("open creative", "render"), "count 7 at 44,85");
		assertFalse(run("join world Other", "open creative", "render").contains("count 7"));
		put(44, "dirt 3");
		// Page 2 of Test does not show page 1's stone.
		assertFalse(run("join world Test", "open menu", "click 32 60", "open creative", "render").contains("count 7"));
		put(62, "diamond 2");
		has(run("join world Other", "open creative", "render"), "count 3 at 44,85");
		// The restarted client opens Test on page 2, the last page used, so the diamond shows and
		// the stone does not; paging down at 10,60 brings the stone back.
		client = start("join world Test");
		String out = run("open creative", "render");
		has(out, "item 2 minecraft:diamond at 62,85");
		assertFalse(out.contains("stone"));
		has(run("open menu", "click 10 60", "open creative", "render"), "count 7 at 44,85");
	}

	@Test
	void aServersSlotsAreFoundAgainAfterTicks() {
		run("join server mc.example.net:25565", "open creative");
		put(44, "stone 7");
		// The server's slots are found under its address after closing and a few ticks.
		has(run("close", "tick 5", "open creative", "render"), "count 7 at 44,85");
	}

	@Test
	void slotPersistenceWritesAndReadsExtraSlotsJson() throws Exception {
		run("open creative");
		put(44, "stone 7");
		// The mod classes are looked up through the client's own loader, so these calls reach the
		// slot list of the running client.
		ClassLoader loader = client.getClass().getClassLoader();
		Class<?> persistence = Class.forName("net.obrabex.SlotPersistence", true, loader);
		Class<?> slot = Class.forName("net.obrabex.ExtraSlot", true, loader);
		Object slots = Class.forName("net.obrabex.ExtraSlotManager", true, loader).getMethod("getExtraSlots").invoke(null);
		run("leave");
		// With no world joined, saving writes no file.
		persistence.getMethod("saveSlots", List.class).invoke(null, slots);
		assertFalse(Files.exists(DIR.resolve("extra_slots.json")));
		run("join world Test");
		persistence.getMethod("saveSlots", List.class).invoke(null, slots);
		has(Files.readString(DIR.resolve("extra_slots.json")), "\"index\": 0", "\"id\": \"minecraft:stone\"", "\"count\": 7");
		// A new slot at index 0 starts with an empty stack, and loadSlots fills it from the saved
		// entry for index 0.
		Object fresh = slot.getConstructor(int.class, int.class, int.class).newInstance(0, 0, 0);
		persistence.getMethod("loadSlots", List.class).invoke(null, List.of(fresh));
		assertEquals("7 minecraft:stone", slot.getField("stack").get(fresh).toString());
	}
}
