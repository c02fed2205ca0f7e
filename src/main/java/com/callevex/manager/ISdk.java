package com.callevex.manager;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * An ad adapter that SdkManager registers from config and calls by tag.
 */
public interface ISdk {
	void init(Activity mAct);

	void showBanner(ViewGroup container);

	void closeBanner(ViewGroup container);

	void showSplash(ViewGroup container);

	void showSpot(ViewGroup container);

	void loadSpot();

	void onDestory();
}
