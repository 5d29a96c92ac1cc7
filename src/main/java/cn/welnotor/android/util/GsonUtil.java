/*
 * Thin wrappers around one shared Gson for JSON to object, JSON array to list, and object to JSON.
 */
package cn.welnotor.android.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 的 json 与对象互转
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        // getAsJsonArray throws when the top-level JSON value is not an array; parseString throws
        // on text that is not valid JSON.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            // Each element is mapped with the given Class, so the list holds real T objects and
            // not the generic maps Gson would build for an untyped List.
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }

    public static String formetJsonString(Object object) {
        return gson.toJson(object);
    }
}
