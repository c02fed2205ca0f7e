package com.ly.common.utils;

import android.util.Log;

/**
 * Stand-in for the outside com.ly.common.utils.LogUtils: joins its parts into one log line.
 */
public class LogUtils {

    public static void log(String... msgs) {
        Log.d("LogUtils", String.join(" ", msgs));
    }
}
