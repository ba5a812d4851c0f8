// Stand-in for Minecraft's RegistryWrapper (not the game's code): only the lookup that gives registry-aware ops.
package net.minecraft;

import com.mojang.serialization.DynamicOps;

public interface class_7225 {
	interface class_7874 {
		<T> DynamicOps<T> method_57093(DynamicOps<T> ops);
	}
}
