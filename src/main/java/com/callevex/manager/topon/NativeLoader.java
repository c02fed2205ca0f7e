package com.callevex.manager.topon;

import android.app.Activity;

import com.callevex.entry.AdIdModel;
import com.callevex.sdk.Configure;

/**
 * Native ad of the channel's first native id, shown as the spot.
 */
public class NativeLoader extends FullScreenLoader {
	private static NativeLoader instance;

	public static NativeLoader getInstance() {
		if (instance == null) {
			instance = new NativeLoader();
		}
		return instance;
	}

	public void load(Activity activity) {
		show(activity, AdIdModel.first(Configure.getIdModel(Configure.getChannel(activity)).getNativeid()));
	}
}
