// Stand-in for Minecraft's ItemStack (not the game's code): an item, a count and components; its codec writes id, count and the trim.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(class_1802.AIR, 0);
	public static final Codec<class_1799> field_24671 = new Codec<>() {
		@Override
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_1799 stack) {
			// Refusing an empty stack matches Minecraft's item stack codec.
			if (stack.method_7960()) return DataResult.error("Empty stack");
			Map<String, T> map = new LinkedHashMap<>();
			map.put("id", ops.createString(stack.item.toString()));
			map.put("count", ops.createInt(stack.count));
			class_8053 trim = stack.get(class_9334.field_49607);
			if (trim != null) {
				// Only the trim component is written, and any other component is dropped.
				// Minecraft writes every changed component.
				map.put("components", ops.createMap(Map.of(class_9334.field_49607.id(), ops.createMap(Map.of(
						"pattern", ops.createString(trim.pattern().value().assetId().toString()),
						"material", ops.createString(trim.material().value().assetId().toString()))))));
			}
			return DataResult.success(ops.createMap(map));
		}

		@Override
		public <T> DataResult<class_1799> parse(DynamicOps<T> ops, T input) {
			return ops.get(input, "id").flatMap(ops::getStringValue).flatMap(id -> {
				class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(id));
				if (item == null || item == class_1802.AIR) return DataResult.error("Unknown item: " + id);
				class_1799 stack = new class_1799(item, ops.get(input, "count").flatMap(ops::getNumberValue).result().map(Number::intValue).orElse(1));
				DataResult<T> trim = ops.get(input, "components").flatMap(c -> ops.get(c, class_9334.field_49607.id()));
				if (trim.result().isEmpty()) return DataResult.success(stack);
				// Trim ids resolve against one fixed registry set whatever the ops are. Minecraft
				// needs registry-aware ops to resolve a trim's references.
				class_5455 registries = class_5455.INSTANCE;
				class_8056 pattern = ops.get(trim.result().get(), "pattern").flatMap(ops::getStringValue).result()
						.map(p -> registries.patterns.method_10223(class_2960.method_60654(p))).orElse(null);
				class_8054 material = ops.get(trim.result().get(), "material").flatMap(ops::getStringValue).result()
						.map(m -> registries.materials.method_10223(class_2960.method_60654(m))).orElse(null);
				if (pattern == null || material == null) return DataResult.error("Unknown trim in " + input);
				stack.method_57379(class_9334.field_49607, new class_8053(class_6880.method_40223(material), class_6880.method_40223(pattern)));
				return DataResult.success(stack);
			});
		}
	};

	private final class_1792 item;
	private int count;
	private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public class_1792 method_7909() {
		return method_7960() ? class_1802.AIR : item;
	}

	public boolean method_7960() {
		return this == field_8037 || item == class_1802.AIR || count <= 0;
	}

	public int method_7947() {
		return method_7960() ? 0 : count;
	}

	public void method_7939(int count) {
		if (this != field_8037) this.count = count;
	}

	public void method_7933(int amount) {
		method_7939(count + amount);
	}

	public void method_7934(int amount) {
		method_7939(count - amount);
	}

	public int method_7914() {
		return item.maxCount;
	}

	public class_1799 method_7972() {
		if (method_7960()) return field_8037;
		class_1799 copy = new class_1799(item, count);
		copy.components.putAll(components);
		return copy;
	}

	public static boolean method_31577(class_1799 a, class_1799 b) {
		return a.method_7909() == b.method_7909() && a.components.equals(b.components);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57379(class_9331<T> type, T value) {
		return (T) components.put(type, value);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(class_9331<T> type) {
		return (T) components.get(type);
	}

	@Override
	public String toString() {
		if (method_7960()) return "empty";
		StringBuilder s = new StringBuilder(count + " " + item);
		components.values().forEach(c -> s.append(" [").append(c).append(']'));
		return s.toString();
	}
}
