/*
 * Loads a TopOn ad for the channel's first banner id and, on success, adds the returned view to
 * the caller's container. Failures are only logged. show is shared with BannerNativeLoader, which
 * passes a native id instead.
 */
package com.callevex.manager.topon;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.entry.AdIdModel;
import com.callevex.sdk.Configure;
import com.topon.ads.TopOnAds;

/**
 * Banner of the channel's first banner id, put into the given container.
 */
public class BannerLoader {
	private static BannerLoader instance;

	public static BannerLoader getInstance() {
		if (instance == null) {
			instance = new BannerLoader();
		}
		return instance;
	}

	public void load(Activity activity, ViewGroup container) {
		show(activity, container, AdIdModel.first(Configure.getIdModel(Configure.getChannel(activity)).getBid()));
	}

	static void show(Activity activity, final ViewGroup container, String placementId) {
		TopOnAds.load(activity, placementId, new TopOnAds.Listener() {
			@Override
			public void onLoaded(View ad) {
				// Each successful load appends. The container is not cleared here, so emptying it
				// is left to destory.
				container.addView(ad);
			}

			@Override
			public void onFailed(String error) {
				Log.d("TopOn", "banner failed: " + error);
			}
		});
	}

	public void destory(ViewGroup container) {
		container.removeAllViews();
	}
}
