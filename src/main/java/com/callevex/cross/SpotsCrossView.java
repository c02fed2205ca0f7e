/*
 * Shows every promoted app from HttpjsonUtils in a full-screen dialog. The dialog holds a Close
 * line on top, then one BannerCrossView.appView line per app, inside a white ScrollView. One
 * instance is kept per activity, and it holds at most one dialog at a time.
 */
package com.callevex.cross;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.callevex.sdk.Configure;
import com.xy.httpreq.HttpjsonUtils;

import org.json.JSONArray;

/**
 * Cross-promotion spot: a full-screen list of the promoted apps with a close button.
 */
public class SpotsCrossView {
	private static SpotsCrossView instance;
	private final Activity activity;
	private Dialog dialog;

	private SpotsCrossView(Activity activity) {
		this.activity = activity;
	}

	public static SpotsCrossView getInstance(Activity activity) {
		if (instance == null || instance.activity != activity) {
			instance = new SpotsCrossView(activity);
		}
		return instance;
	}

	public void showSpotsCross() {
		if (!Configure.isCrossSpot()) return;
		// Any dialog already open is dismissed first, so a second call replaces it rather than
		// stacking another.
		closeSpotsCross();
		JSONArray apps = HttpjsonUtils.getInstance().getDataPlay();
		LinearLayout list = new LinearLayout(activity);
		list.setOrientation(LinearLayout.VERTICAL);
		TextView close = new TextView(activity);
		close.setText("Close");
		close.setTextColor(Color.BLACK);
		close.setGravity(Gravity.END);
		close.setPadding(24, 24, 24, 24);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeSpotsCross();
			}
		});
		list.addView(close);
		// An empty list still shows the dialog, with only the Close line.
		for (int i = 0; i < apps.length(); i++) {
			list.addView(BannerCrossView.appView(activity, apps.optJSONObject(i)));
		}
		ScrollView content = new ScrollView(activity);
		content.setBackgroundColor(Color.WHITE);
		content.addView(list);
		dialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		dialog.setContentView(content);
		dialog.show();
	}

	public void closeSpotsCross() {
		// Nulling after dismiss makes a second call a no-op, whether it comes from Close or from
		// showSpotsCross.
		if (dialog != null) dialog.dismiss();
		dialog = null;
	}
}
