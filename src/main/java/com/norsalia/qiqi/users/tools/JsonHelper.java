package com.norsalia.qiqi.users.tools;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Fills objects the caller already holds from JSON, and writes objects back to JSON.
 */
public class JsonHelper {

    /**
     * Reads json as the class of target and copies every field into target, so references to
     * target see the new values. Empty json leaves target unchanged.
     */
    public static void JSON(Object target, String json) {
        if (target == null || json == null || json.trim().isEmpty()) return;
        Object parsed = JSON.parseObject(json, target.getClass());
        if (parsed == null) return;
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
                try {
                    f.setAccessible(true);
                    f.set(target, f.get(parsed));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Replaces the list's items with the JSON array read as items of clazz. */
    public static <T> void JSON(List<T> list, Class<T> clazz, String json) {
        if (list == null) return;
        list.clear();
        if (json == null || json.trim().isEmpty()) return;
        List<T> items = JSON.parseArray(json, clazz);
        if (items != null) list.addAll(items);
    }

    public static String ToJSON(Object object) {
        return JSON.toJSONString(object);
    }
}
