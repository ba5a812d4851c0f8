// Stand-in for Minecraft's GameMode (not the game's code).
package net.minecraft;

public enum class_1934 {
	field_9215("survival"), field_9220("creative"), field_9216("adventure"), field_9219("spectator");

	private final String name;

	class_1934(String name) {
		this.name = name;
	}

	public String method_8381() {
		return name;
	}

	/**
	 * Gives literal text such as "Creative", unlike Minecraft's translated name.
	 */
	public class_2561 method_8383() {
		return class_2561.method_43470(Character.toUpperCase(name.charAt(0)) + name.substring(1));
	}
}
