package com.xy.httpreq;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the outside remote-config client: gethttp() fetches one JSON object from the URL
 * that HttpReqUtils read, and every getter answers from it. With no URL, or a failed fetch, every
 * value is empty, 0 or false.
 */
public class HttpjsonUtils {
	private static final HttpjsonUtils instance = new HttpjsonUtils();
	private JSONObject config = new JSONObject();

	public static HttpjsonUtils getInstance() {
		return instance;
	}

	public void gethttp() {
		config = new JSONObject();
		String url = HttpReqUtils.getInstance().configUrl;
		if (url == null || url.isEmpty()) return;
		try (InputStream in = new URL(url).openStream()) {
			config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (Exception e) {
			Log.d("HttpjsonUtils", "config fetch failed: " + e);
		}
	}

	public String getString(String key) {
		return config.optString(key);
	}

	public int getInt(String key) {
		return config.optInt(key);
	}

	public int getIntDefine(String key, int def) {
		return config.optInt(key, def);
	}

	/**
	 * A switch is on when its value is true, or a number other than 0.
	 */
	public boolean isopen(String key) {
		return on(config, key);
	}

	public String getAdConfig() {
		return getString("adconfig");
	}

	public boolean getCrossSwitch(String key) {
		JSONObject cross = config.optJSONObject("cross");
		return cross != null && on(cross, key);
	}

	/**
	 * The promoted apps, each with "name" and "pkg"; null when the config has none.
	 */
	public JSONArray getDataPlay() {
		return config.optJSONArray("dataPlay");
	}

	private static boolean on(JSONObject json, String key) {
		return json.optBoolean(key) || json.optInt(key) != 0;
	}
}
