// Stands in for the com.james library's EasyResponseObjectParser: fills an object's fields from a
// JSON object, each key into the field of the same name (lists and nested objects included).
package com.james.easyinternet;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class EasyResponseObjectParser {
    private static final Gson GSON = new Gson();

    /** Keys without a field, and fields without a key, are left alone. */
    public static void startParsing(String json, Object target) throws Exception {
        JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                JsonElement value = obj.get(f.getName());
                if (value == null || (value.isJsonNull() && f.getType().isPrimitive())
                        || (f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
                f.setAccessible(true);
                f.set(target, GSON.fromJson(value, f.getGenericType()));
            }
        }
    }
}
