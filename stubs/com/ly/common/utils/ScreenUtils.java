package com.ly.common.utils;

import android.content.Context;

/**
 * Stand-in for the outside com.ly.common.utils.ScreenUtils: the screen size in px.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
