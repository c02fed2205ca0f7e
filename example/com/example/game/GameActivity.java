/*
 * Wires the SDK into the activity lifecycle. On create, Configure is set up with the application
 * context before SdkManager is initialised; the activity then shows a banner and loads a spot.
 */
package com.example.game;

import android.app.Activity;
import android.os.Bundle;

import com.callevex.manager.SdkManager;
import com.callevex.sdk.Configure;

/**
 * Example of a game's Activity driving the SDK.
 */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Configure.initApplication(getApplicationContext());
		SdkManager.getInstance().init(this);
		SdkManager.getInstance().showBanner();
		SdkManager.getInstance().loadSpot();
	}

	@Override
	protected void onDestroy() {
		SdkManager.getInstance().onDestory();
		// Teardown runs in reverse order of setup, and both steps come before super.onDestroy.
		Configure.destory();
		super.onDestroy();
	}
}
