/*
 * Adapter that serves banners through BannerLoader and spots through InterLoader, and starts
 * SplashLoader for splash. Every call uses the activity kept from init. loadSpot is empty, so
 * preloading from SdkManager does nothing here.
 */
package com.callevex.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.callevex.manager.topon.BannerLoader;
import com.callevex.manager.topon.InterLoader;
import com.callevex.manager.topon.SplashLoader;

public class TopOnSdk implements ISdk{
	public static String TAG = "taptap";
	private Activity activity;
	private static TopOnSdk topOnSdk;

	public static TopOnSdk getInstance(){
		if(topOnSdk ==null ){
			topOnSdk = new TopOnSdk();
		}
		return topOnSdk;
	}
	
	@Override
	public void init(Activity mAct) {
		this.activity = mAct;
		// showad runs here as well as in showSpot, so InterLoader is already called when
		// SdkManager registers this adapter.
		InterLoader.getInstance().showad(activity);
	}

	@Override
	public void showBanner(ViewGroup container) {
		BannerLoader.getInstance().load(activity,container);
	}

	@Override
	public void closeBanner(ViewGroup container) {
		BannerLoader.getInstance().destory(container);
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
		InterLoader.getInstance().showad(activity);
	}

	@Override
	public void loadSpot() {

	}

	@Override
	public void onDestory() {
		InterLoader.getInstance().destory();
	}

}
