package com.callevex.manager.topon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.callevex.entry.AdIdModel;
import com.callevex.sdk.Configure;
import com.topon.ads.TopOnAds;
import com.xy.utils.SpUtils;

/**
 * Full-screen splash of the channel's first splash id. A tap closes it; it finishes when closed or
 * when the ad fails. The show time is stored as "splashtime".
 */
public class SplashLoader extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TopOnAds.load(this, AdIdModel.first(Configure.getIdModel(Configure.getChannel(this)).getSpsid()), new TopOnAds.Listener() {
			@Override
			public void onLoaded(View ad) {
				SpUtils.put(SplashLoader.this, "splashtime", System.currentTimeMillis());
				setContentView(ad);
				ad.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}

			@Override
			public void onFailed(String error) {
				finish();
			}
		});
	}
}
