// Stand-in for Minecraft's DynamicRegistryManager (not the game's code): the world's data-driven registries (trim patterns and materials).
package net.minecraft;

import com.mojang.serialization.DynamicOps;

public class class_5455 {
	public static final class_5455 INSTANCE = new class_5455();
	public final class_2378<class_8056> patterns = new class_2378<>();
	public final class_2378<class_8054> materials = new class_2378<>();

	private class_5455() {
		for (String id : new String[]{"coast", "dune", "sentry", "wild"}) patterns.register(id, new class_8056(class_2960.method_60654(id)));
		for (String id : new String[]{"gold", "iron", "diamond", "emerald"}) materials.register(id, new class_8054(class_2960.method_60654(id)));
	}

	@SuppressWarnings("unchecked")
	public <T> class_2378<T> method_30530(class_5321<? extends class_2378<? extends T>> key) {
		if (key.equals(class_7924.field_42082)) return (class_2378<T>) patterns;
		if (key.equals(class_7924.field_42083)) return (class_2378<T>) materials;
		throw new IllegalStateException("Missing registry: " + key.value());
	}

	/** Ids are written as plain strings, so the registry-aware ops are the given ops. */
	public <T> DynamicOps<T> method_57093(DynamicOps<T> ops) {
		return ops;
	}
}
