package com.util;

import android.util.Log;

/**
 * Stand-in for the outside com.util.MyLog: writes to android.util.Log.
 */
public class MyLog {

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg, Throwable tr) {
		Log.d(tag, String.valueOf(msg), tr);
	}
}
