/*
 * Adapter that serves banners, spots and splash through the loader classes in the topon package.
 * Every call uses the activity stored by init, so init must run first. Spot content is requested
 * in showSpot, so SdkManager's preload calls reach an empty loadSpot.
 */
package com.callevex.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.callevex.manager.topon.BannerNativeLoader;
import com.callevex.manager.topon.NativeLoader;
import com.callevex.manager.topon.SplashLoader;

public class TopOnNativeSdk implements ISdk {
	private static TopOnNativeSdk topOnNativeSdk;
	private Activity activity;

	public static TopOnNativeSdk getInstance() {
		if (topOnNativeSdk == null) {
			topOnNativeSdk = new TopOnNativeSdk();
		}
		return topOnNativeSdk;
	}

	@Override
	public void init(Activity mAct) {
		this.activity = mAct;
	}

	@Override
	public void showBanner(ViewGroup container) {

		BannerNativeLoader.getInstance().setBannerShow(activity,container);
	}

	@Override
	public void closeBanner(ViewGroup container) {
		BannerNativeLoader.getInstance().destory();
	}

	/**
	 * The container is ignored; SplashLoader is started as an activity with extra type 1.
	 */
	@Override
	public void showSplash(ViewGroup container) {
		Intent intent = new Intent(activity, SplashLoader.class);
		intent.putExtra("type",1);
		activity.startActivity(intent);
	}

	@Override
	public void showSpot(ViewGroup container) {
		NativeLoader.getInstance().load(activity);
	}

	@Override
	public void loadSpot() {

	}

	/**
	 * Teardown touches only the spot loader; the banner loader is released through closeBanner.
	 */
	@Override
	public void onDestory() {
		NativeLoader.getInstance().destory();
	}
}
