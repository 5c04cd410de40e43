package com.norsalia.qiqi.users.tools;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.norsalia.qiqi.users.beans.GeneralResultBean;

/**
 * Parsing of the server's answers.
 */
public class JsonUtils {

    /** The answer with its "result" read as clazz; null for an empty body. */
    public static <T> GeneralResultBean<T> parseGeneralResult(String json, Class<T> clazz) {
        if (json == null || json.trim().isEmpty()) return null;
        return JSON.parseObject(json, new TypeReference<GeneralResultBean<T>>(clazz) {
        });
    }
}
