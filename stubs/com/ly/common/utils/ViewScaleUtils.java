package com.ly.common.utils;

import android.view.View;

/**
 * Stand-in for the outside com.ly.common.utils.ViewScaleUtils: scales a view about a pivot.
 */
public class ViewScaleUtils {

    public static void setScale(View view, float pivotX, float pivotY, float scale) {
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
