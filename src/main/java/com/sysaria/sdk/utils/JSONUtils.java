package com.sysaria.sdk.utils;

import org.json.JSONObject;

/**
 * Opt-style getters that never throw: a missing key or a null object gives false, "", 0 or null.
 */
public class JSONUtils {
    public static boolean getBoolean(JSONObject json, String key) {
        // optBoolean also accepts the strings "true" and "false".
        return json != null && json.optBoolean(key);
    }

    public static String getString(JSONObject json, String key) {
        return json == null ? "" : json.optString(key);
    }

    public static int getInt(JSONObject json, String key) {
        // optInt also reads a numeric string and drops a fraction: 2.9 gives 2.
        return json == null ? 0 : json.optInt(key);
    }

    public static Object getObject(JSONObject json, String key) {
        return json == null ? null : json.opt(key);
    }
}
