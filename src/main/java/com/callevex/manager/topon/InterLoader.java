/*
 * Interstitial entry point: a lazily created singleton whose showad passes the channel's first
 * spot id to the inherited dialog display.
 */
package com.callevex.manager.topon;

import android.app.Activity;

import com.callevex.entry.AdIdModel;
import com.callevex.sdk.Configure;

/**
 * Interstitial of the channel's first spot id.
 */
public class InterLoader extends FullScreenLoader {
	private static InterLoader instance;

	public static InterLoader getInstance() {
		if (instance == null) {
			instance = new InterLoader();
		}
		return instance;
	}

	public void showad(Activity activity) {
		show(activity, AdIdModel.first(Configure.getIdModel(Configure.getChannel(activity)).getSpoid()));
	}
}
