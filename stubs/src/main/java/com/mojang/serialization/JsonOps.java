// Stand-in for DataFixerUpper (not the real library): the ops over Gson's JSON tree.
package com.mojang.serialization;

import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class JsonOps implements DynamicOps<JsonElement> {
	public static final JsonOps INSTANCE = new JsonOps();

	@Override
	public JsonElement createString(String value) {
		return new JsonPrimitive(value);
	}

	@Override
	public JsonElement createInt(int value) {
		return new JsonPrimitive(value);
	}

	@Override
	public JsonElement createMap(Map<String, JsonElement> entries) {
		JsonObject object = new JsonObject();
		entries.forEach(object::add);
		return object;
	}

	@Override
	public DataResult<String> getStringValue(JsonElement input) {
		return input instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : DataResult.error("Not a string: " + input);
	}

	@Override
	public DataResult<Number> getNumberValue(JsonElement input) {
		// A JSON boolean is an error here; real JsonOps reads it as the number 1 or 0.
		return input instanceof JsonPrimitive p && p.isNumber() ? DataResult.success(p.getAsNumber()) : DataResult.error("Not a number: " + input);
	}

	@Override
	public DataResult<JsonElement> get(JsonElement input, String key) {
		return input instanceof JsonObject o && o.has(key) ? DataResult.success(o.get(key)) : DataResult.error("No key " + key + " in " + input);
	}
}
