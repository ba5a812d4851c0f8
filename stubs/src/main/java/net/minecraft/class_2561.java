// Stand-in for Minecraft's Text (not the game's code): literal or translated text, with an optional colour.
package net.minecraft;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_2561 {
	/** The loaded mods' en_us translations, filled by the stand-in client. */
	public static final Map<String, String> TRANSLATIONS = new ConcurrentHashMap<>();
	private final String text;
	private final String key;
	private final Object[] args;
	private class_124 color;

	protected class_2561(String text, String key, Object[] args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	public static class_2561 method_43470(String text) {
		return new class_2561(text, null, null);
	}

	public static class_2561 method_30163(String text) {
		return method_43470(text);
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(null, key, new Object[0]);
	}

	public static class_2561 method_43469(String key, Object... args) {
		return new class_2561(null, key, args);
	}

	public class_2561 method_27692(class_124 formatting) {
		color = formatting;
		return this;
	}

	public String getString() {
		if (key == null) return text;
		Object[] resolved = Arrays.stream(args).map(a -> a instanceof class_2561 t ? t.getString() : a).toArray();
		// String.format accepts any Java specifier. Minecraft's translatable text handles only %s,
		// the %1$s form and %%.
		return String.format(TRANSLATIONS.getOrDefault(key, key), resolved);
	}

	@Override
	public String toString() {
		return (color == null ? "" : "(" + color.name + ") ") + getString();
	}
}
