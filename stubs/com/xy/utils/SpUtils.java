package com.xy.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the outside com.xy.utils.SpUtils: typed values kept in one SharedPreferences file.
 */
public class SpUtils {

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences("xy_sp", Context.MODE_PRIVATE);
	}

	public static int getInt(Context context, String key) {
		return sp(context).getInt(key, 0);
	}

	public static String getStr(Context context, String key) {
		return sp(context).getString(key, "");
	}

	public static boolean getBoolean(Context context, String key) {
		return sp(context).getBoolean(key, false);
	}

	/**
	 * Reads the value with the type of the default, which it gives when the key is absent.
	 */
	public static Object getKey(Context context, String key, Object def) {
		if (def instanceof Long) return sp(context).getLong(key, (Long) def);
		if (def instanceof Integer) return sp(context).getInt(key, (Integer) def);
		if (def instanceof Boolean) return sp(context).getBoolean(key, (Boolean) def);
		return sp(context).getString(key, String.valueOf(def));
	}

	public static void put(Context context, String key, int value) {
		sp(context).edit().putInt(key, value).apply();
	}

	public static void put(Context context, String key, long value) {
		sp(context).edit().putLong(key, value).apply();
	}

	public static void put(Context context, String key, boolean value) {
		sp(context).edit().putBoolean(key, value).apply();
	}

	public static void put(Context context, String key, String value) {
		sp(context).edit().putString(key, value).apply();
	}
}
