package com.ly.adly;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ly.adly.common.LoadListener;

/**
 * Stand-in for the in-house ad service (an ad service that can't be had here). A load gives a
 * placeholder ad view that shows the place index, or fails for an empty one. The listener may be
 * a proxy that answers every call with itself, so it is only ever called, never compared.
 */
public class LyManager {
    private static LyManager instance;
    private final Activity activity;

    private LyManager(Activity activity) {
        this.activity = activity;
    }

    public static LyManager init(Activity activity) {
        if (instance == null) instance = new LyManager(activity);
        return instance;
    }

    public void load(String placeIndex, Object tag, String templetType, float containerRatio, float zoom, LoadListener listener) {
        if (placeIndex == null || placeIndex.isEmpty()) {
            listener.onLoadFailed(1, "empty place index");
            return;
        }
        TextView ad = new TextView(activity);
        ad.setText("Ad " + placeIndex);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF2E7D32);
        ad.setGravity(Gravity.CENTER);
        FrameLayout view = new FrameLayout(activity);
        view.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        listener.onLoadSuccess(view);
    }

    public void onShowed(Object tag) {
        Log.d("LyManager", "showed " + tag);
    }

    public void clearMapClass() {
        Log.d("LyManager", "clearMapClass");
    }
}
