// Stand-in for MinecraftClient (not the game's code): the game state that the stand-in client's console drives.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.multiplayer.ClientPacketListener;

public class class_310 {
	private static class_310 instance;
	public class_746 field_1724;
	public class_638 field_1687;
	public Object field_1761;
	public class_437 field_1755;
	public ClientPacketListener connection;
	public class_642 serverEntry;
	public class_1132 server;
	public final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

	protected class_310() {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public class_634 method_1562() {
		return connection;
	}

	public class_642 method_1558() {
		return serverEntry;
	}

	public class_1132 method_1576() {
		return server;
	}

	/** Closes the open screen (removed), then opens and initialises the new one in a 480 x 270 window. */
	public void method_1507(class_437 screen) {
		if (field_1755 != null) field_1755.method_25432();
		field_1755 = screen;
		if (screen != null) screen.init(480, 270);
	}

	public void execute(Runnable task) {
		tasks.add(task);
	}
}
