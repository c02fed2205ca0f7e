package com.ly.common.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the outside com.ly.common.utils.JsonUtils: a JSONObject read with defaults.
 */
public class JsonUtils {
    private final JSONObject json;

    public JsonUtils(JSONObject json) {
        this.json = json;
    }

    public JSONArray getJSONArray(String key, JSONArray def) {
        JSONArray array = json.optJSONArray(key);
        return array != null ? array : def;
    }

    public String getString(String key, String def) {
        return json.has(key) ? json.optString(key, def) : def;
    }
}
