/*
 * Wraps one app-wide SharedPreferences file for typed key-value storage and for lists stored as
 * JSON. setParam and both getParam overloads choose a typed accessor from the simple class name of
 * the value, the default or the requested class. Only String, Integer, Boolean, Float and Long are
 * handled: other types change nothing on write and return null on read. setDataList and
 * getDataList store a whole list through fastjson as a single JSON string under one key. Writes
 * use apply, except setDataList, which uses commit.
 */
package com.norsalia.qiqi.users.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.beans.AuthLogin;

import java.util.ArrayList;

/**
 * description ：SharePreference工具类,支持String Integer Boolean等类型的数据存取
 */
public class SPreUtils {

    /**
     * Every method uses this one preferences file, so all the keys below share a single namespace.
     */
    private static final String FILE_NAME = "xtwl_share_data";

    public static final String DEVICE_NO = "device_no";
    public static final String SP_GLIDE_FLAG = "glide_flag";
    /**
     * These two keys are the AuthLogin way values turned into text, not fixed strings, so they
     * follow any change to those values.
     */
    public static final String QQ_WAY = String.valueOf(AuthLogin.QQ.getWay());
    public static final String WECHAT_WAY = String.valueOf(AuthLogin.WECHAT.getWay());
    public static final String OPEN_ID = "open_id";
    public static final String ACCOUNT = "account";
    public static final String PASSWORD = "password";

    public static final String HOME_TAB_NAME = "home_tab_name";
    public static final String ORDER_TAB_NAME = "order_tab_name";
    public static final String MINE_TAB_NAME = "mine_tab_name";
    public static final String BBS_TAB_NAME = "bbs_tab_name";

    public static final String HOME_TAB_SEL_URL = "home_tab_sel_url";
    public static final String ORDER_TAB_SEL_URL = "order_tab_sel_url";
    public static final String MINE_TAB_SEL_URL = "mine_tab_sel_url";
    public static final String BBS_TAB_SEL_URL = "bbs_tab_sel_url";

    public static final String HOME_TAB_UNSEL_URL = "home_tab_unsel_url";
    public static final String ORDER_TAB_UNSEL_URL = "order_tab_unsel_url";
    public static final String MINE_TAB_UNSEL_URL = "mine_tab_unsel_url";
    public static final String BBS_TAB_UNSEL_URL = "bbs_tab_unsel_url";

    public static final String CITY_LIST = "city_list";
    public static final String IS_FIRST_LOGIN = "isfirst_login";
    public static final String SHARE_KP = "wxkPRimevalId";
    public static final String SHARE_PP = "wxPPRimevalId";
    public static final String SHOPCART = "shopCart";
    public static final String FANS_NUM = "fans_num";

    public static final String YUE_NUM = "yue_num";
    public static final String YOUHUI_NUM = "youhui_num";
    public static final String POINTS_NUM = "points_num";
    public static final String SEARCH_VALUE = "search_value";

    /**
     * 支持存入对象类型：String Integer Boolean Float Long
     * 保存参数
     *
     * @param key   要存入的参数字段名称
     * @param param 要存入的参数值
     */
    public static void setParam(Context context, String key, Object param) {
        //获取参数类型
        String type = param.getClass().getSimpleName();
        // param must not be null, because its class name is read first. A value of an unhandled
        // type, such as Double, reaches apply with nothing changed.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) param);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) param);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) param);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) param);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) param);
        }
        // apply updates the in-memory copy at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * 支持取出类型：String Integer Boolean Float Long
     * 取得保持的数据
     *
     * @param key          要取出的参数字段名称
     * @param defaultParam 取不出来时返回默认值
     */
    public static Object getParam(Context context, String key, Object defaultParam) {
        // The default's runtime class chooses the getter, so defaultParam must not be null. For
        // example, 0 boxes to Integer and calls getInt, which throws ClassCastException if the key
        // holds a value of another type.
        String type = defaultParam.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultParam);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultParam);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultParam);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultParam);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultParam);
        } else {
            return null;
        }
    }

    /**
     * 取得保持的数据
     *
     * @param key   要取出的参数字段名称
     * @param clazz 要取出的字段参数值类型
     */
    public static Object getParam(Context context, String key, Class<?> clazz) {
        // Here the defaults are null for String, 0 for the numeric types and false for Boolean.
        // int.class has the simple name "int", so it falls through to null; pass Integer.class
        // instead.
        String type = clazz.getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sp.getString(key, null);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, 0);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, false);
        } else if ("Float".equals(type)) {
            // The int 0 widens to 0f, and the result is returned boxed as a Float.
            return sp.getFloat(key, 0);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, 0);
        } else {
            return null;
        }
    }

    /**
     * 清除指定字段的值
     *
     * @param key 要清除值的字段名称
     */
    public static void clearDataByKey(Context context, String key) {
        // Removing a key that does not exist leaves the file unchanged.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * 清除用户数据，注销用
     */
    public static void clearUserData(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Only the two login-way keys and PASSWORD are removed; ACCOUNT, OPEN_ID and every other
        // key stay.
        editor.remove(QQ_WAY);
        editor.remove(WECHAT_WAY);
        editor.remove(PASSWORD);
        editor.apply();
    }

    public static <T> void setDataList(Context context, String key, ArrayList<T> datalist) {
        // A null list leaves the stored value untouched, while an empty list is written as "[]".
        if (datalist == null) {
            return;
        }
        if (datalist.size() < 0) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String json = JSON.toJSONString(datalist);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, json);
        // commit writes synchronously on the calling thread, unlike the apply used in the other
        // writers.
        editor.commit();
    }

    public static <T> ArrayList<T> getDataList(Context context, String key, Class<T> cls) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        ArrayList<T> datalist = new ArrayList<T>();
        String json = sp.getString(key, null);
        // A missing key yields a new empty list, never null.
        if (json == null) {
            return datalist;
        }
        // The stored string must be a JSON array, as written by setDataList, whose elements
        // fastjson can turn into instances of cls.
        datalist = (ArrayList<T>) JSON.parseArray(json, cls);
        return datalist;
    }
}
