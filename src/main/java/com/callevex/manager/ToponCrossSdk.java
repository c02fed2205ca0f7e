/*
 * Adapter that shows banners and spots through BannerCrossView and SpotsCrossView, which are
 * obtained from the activity kept by init. It ignores the containers that SdkManager passes.
 * loadSpot is empty, so preload calls do nothing.
 */
package com.callevex.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.callevex.cross.BannerCrossView;
import com.callevex.cross.SpotsCrossView;
import com.callevex.manager.topon.SplashLoader;

public class ToponCrossSdk implements ISdk{
	private static ToponCrossSdk toponCrossSdk;
	private Activity activity;

	public static ToponCrossSdk getInstance(){
		if(toponCrossSdk ==null ){
			toponCrossSdk = new ToponCrossSdk();
		}
		return toponCrossSdk;
	}

	@Override
	public void init(Activity mAct) {
		activity = mAct;
	}

	@Override
	public void showBanner(ViewGroup container) {
		BannerCrossView.getInstance(activity).showBannerCross();
	}

	@Override
	public void closeBanner(ViewGroup container) {
		BannerCrossView.getInstance(activity).closeBannerCross();
	}

	@Override
	public void showSplash(ViewGroup container) {
		// The container is ignored; SplashLoader is started as an activity with extra type 1.
		Intent intent = new Intent(activity, SplashLoader.class);
		intent.putExtra("type",1);
		activity.startActivity(intent);
	}

	@Override
	public void showSpot(ViewGroup container) {
		SpotsCrossView.getInstance(activity).showSpotsCross();
	}

	@Override
	public void loadSpot() {

	}

	/**
	 * Teardown closes only the spot view; the banner view is closed through closeBanner.
	 */
	@Override
	public void onDestory() {
		SpotsCrossView.getInstance(activity).closeSpotsCross();
	}
}
