/*
 * Converts between objects and JSON through one shared Gson instance, which can be reused across
 * threads.
 */
package io.zalsaza.listener.netapi.tools;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Json 与实体的互转
 */
public class GsonHelper {

    private static final Gson sGson = new Gson();

    /**
     * 对象转 json，null 得到 "null"，不会返回 null
     */
    public static String object2JsonStr(Object obj) {
        return sGson.toJson(obj);
    }

    /**
     * A null json string returns null; malformed JSON throws JsonSyntaxException.
     */
    public static <T> T convertEntity(String json, Class<T> clazz) {
        return sGson.fromJson(json, clazz);
    }

    /**
     * json 数组转 List，非数组时抛出异常
     */
    public static <T> List<T> convertEntities(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        // A JSON null text gives an empty list.
        JsonElement element = JsonParser.parseString(json);
        if (element.isJsonNull()) {
            return list;
        }
        JsonArray array = element.getAsJsonArray();
        // Items are converted one by one, so one item that can't be read aborts the whole call and
        // no partial list is returned.
        for (JsonElement item : array) {
            list.add(sGson.fromJson(item, clazz));
        }
        return list;
    }
}
