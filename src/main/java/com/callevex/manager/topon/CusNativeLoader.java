/*
 * Loads a TopOn ad for a unit id given by the caller and lays it over the activity's content, full
 * width and centred. Only the last view is tracked. A new successful load removes the previous
 * view before adding its own, and destroy removes the current one.
 */
package com.callevex.manager.topon;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.topon.ads.TopOnAds;

/**
 * Native ad of a given unit, shown over the middle of the activity.
 */
public class CusNativeLoader {
	private static CusNativeLoader instance;
	private View adView;

	public static CusNativeLoader getInstance() {
		if (instance == null) {
			instance = new CusNativeLoader();
		}
		return instance;
	}

	public void setCustomShow(final Activity activity, String unitId) {
		TopOnAds.load(activity, unitId, new TopOnAds.Listener() {
			@Override
			public void onLoaded(View ad) {
				// Removing the old view first keeps at most one custom native on screen, since
				// destroy only knows the last view.
				destroy();
				adView = ad;
				activity.addContentView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			}

			@Override
			public void onFailed(String error) {
				Log.d("TopOn", "custom native failed: " + error);
			}
		});
	}

	public void destroy() {
		if (adView != null && adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
		adView = null;
	}
}
