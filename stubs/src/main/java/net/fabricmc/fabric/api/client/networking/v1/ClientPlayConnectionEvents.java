// Stand-in for Fabric API (not the real one): joining and leaving a world or server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_634;
import net.minecraft.client.Minecraft;

public final class ClientPlayConnectionEvents {
	public static final Event<Join> JOIN = new Event<>();
	public static final Event<Disconnect> DISCONNECT = new Event<>();

	public interface Join {
		void onPlayReady(class_634 handler, Object sender, Minecraft client);
	}

	public interface Disconnect {
		void onPlayDisconnect(class_634 handler, Minecraft client);
	}
}
