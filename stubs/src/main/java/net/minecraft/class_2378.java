// Stand-in for Minecraft's Registry (not the game's code): values by id, in registration order.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> implements Iterable<T> {
	private final Map<class_2960, T> values = new LinkedHashMap<>();

	public <V extends T> V register(String id, V value) {
		values.put(class_2960.method_60654(id), value);
		return value;
	}

	public Set<class_2960> method_10235() {
		return values.keySet();
	}

	public T method_29107(class_5321<T> key) {
		return key == null ? null : values.get(key.value());
	}

	/**
	 * An unknown id gives null here, where Minecraft's defaulted item registry gives air.
	 */
	public T method_10223(class_2960 id) {
		return values.get(id);
	}

	public class_2960 method_10221(T value) {
		return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
	}

	@Override
	public Iterator<T> iterator() {
		return values.values().iterator();
	}
}
