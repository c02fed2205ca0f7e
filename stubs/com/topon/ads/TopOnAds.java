package com.topon.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the TopOn ad network (an ad service that can't be had here), written from the
 * loaders in com.callevex.manager.topon: a load gives a placeholder ad view that shows the
 * placement id, or fails for an empty id. It counts nothing and nothing pays.
 */
public class TopOnAds {

	public interface Listener {
		void onLoaded(View ad);

		void onFailed(String error);
	}

	public static void load(Context context, String placementId, Listener listener) {
		if (placementId == null || placementId.isEmpty()) {
			listener.onFailed("empty placement id");
			return;
		}
		TextView ad = new TextView(context);
		ad.setText("Ad " + placementId);
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(0xFF1565C0);
		ad.setGravity(Gravity.CENTER);
		ad.setMinHeight(120);
		listener.onLoaded(ad);
	}
}
