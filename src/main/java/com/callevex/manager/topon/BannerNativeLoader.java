/*
 * Shows the channel's first native id in the banner container through BannerLoader.show. It
 * remembers that container so that destory can empty it and drop the reference.
 */
package com.callevex.manager.topon;

import android.app.Activity;
import android.view.ViewGroup;

import com.callevex.entry.AdIdModel;
import com.callevex.sdk.Configure;

/**
 * Native ad of the channel's first native id, shown in the banner container.
 */
public class BannerNativeLoader {
	private static BannerNativeLoader instance;
	private ViewGroup container;

	public static BannerNativeLoader getInstance() {
		if (instance == null) {
			instance = new BannerNativeLoader();
		}
		return instance;
	}

	public void setBannerShow(Activity activity, ViewGroup container) {
		// Only the latest container is kept. An earlier one is no longer reachable from destory.
		this.container = container;
		BannerLoader.show(activity, container, AdIdModel.first(Configure.getIdModel(Configure.getChannel(activity)).getNativeid()));
	}

	public void destory() {
		if (container != null) container.removeAllViews();
		container = null;
	}
}
