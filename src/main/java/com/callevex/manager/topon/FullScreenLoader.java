/*
 * Base of the interstitial and native spots: it loads a TopOn ad by placement id and shows it in a
 * full-screen black dialog. Any dialog this instance already shows is replaced.
 */
package com.callevex.manager.topon;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.topon.ads.TopOnAds;

/**
 * Shows one TopOn ad full screen over the activity, in a dialog that back closes.
 */
abstract class FullScreenLoader {
	private Dialog dialog;

	void show(final Activity activity, String placementId) {
		TopOnAds.load(activity, placementId, new TopOnAds.Listener() {
			@Override
			public void onLoaded(View ad) {
				// Dismissing the previous dialog first leaves each instance owning at most one.
				destory();
				dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
				dialog.setContentView(ad);
				dialog.show();
			}

			@Override
			public void onFailed(String error) {
				Log.d("TopOn", "full screen ad failed: " + error);
			}
		});
	}

	public void destory() {
		if (dialog != null) dialog.dismiss();
		dialog = null;
	}
}
