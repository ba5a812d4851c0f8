// Stand-in for Minecraft's RegistryKeys (not the game's code): the registries the mods look up.
package net.minecraft;

public final class class_7924 {
	public static final class_5321<class_2378<class_8056>> field_42082 = class_5321.method_29180(class_2960.method_60654("trim_pattern"));
	public static final class_5321<class_2378<class_8054>> field_42083 = class_5321.method_29180(class_2960.method_60654("trim_material"));
	public static final class_5321<class_2378<Object>> DIMENSION = class_5321.method_29180(class_2960.method_60654("dimension"));
}
