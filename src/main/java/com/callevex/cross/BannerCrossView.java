/*
 * Shows one promoted app, taken from the list that HttpjsonUtils holds at an index from
 * Configure.random, as a strip added to the bottom of the activity's content. One instance is kept
 * per activity. Its banner field records whether a strip is up, so show and close pair up. appView
 * turns one app entry into a clickable line; SpotsCrossView reuses it for its list.
 */
package com.callevex.cross;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callevex.sdk.Configure;
import com.xy.httpreq.HttpjsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Cross-promotion banner: one promoted app, picked at random, in a strip at the bottom of the
 * activity. A click opens its store page.
 */
public class BannerCrossView {
	private static BannerCrossView instance;
	private final Activity activity;
	private View banner;

	private BannerCrossView(Activity activity) {
		this.activity = activity;
	}

	public static BannerCrossView getInstance(Activity activity) {
		// A call with another activity makes a new instance, whose banner starts null, so each
		// activity has its own strip state.
		if (instance == null || instance.activity != activity) {
			instance = new BannerCrossView(activity);
		}
		return instance;
	}

	public void showBannerCross() {
		// Repeated calls add at most one strip, because a strip already up or the cross-banner
		// switch being off returns early.
		if (banner != null || !Configure.isCrossBanner()) return;
		JSONArray apps = HttpjsonUtils.getInstance().getDataPlay();
		// An empty list leaves banner null, so a later call tries again.
		if (apps.length() == 0) return;
		banner = appView(activity, apps.optJSONObject(Configure.random(apps.length())));
		activity.addContentView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	public void closeBannerCross() {
		if (banner != null && banner.getParent() != null) {
			((ViewGroup) banner.getParent()).removeView(banner);
		}
		// Cleared even if the view was already detached, so the next showBannerCross can add a
		// fresh strip.
		banner = null;
	}

	/**
	 * A promoted app ("name", "pkg") as a line that opens its store page when clicked.
	 */
	static TextView appView(final Activity activity, JSONObject app) {
		TextView view = new TextView(activity);
		view.setText(app.optString("name"));
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(0xFF6A1B9A);
		view.setGravity(Gravity.CENTER);
		view.setPadding(24, 24, 24, 24);
		// The store URL is built once, when the line is made, not on each click.
		final String url = Configure.getPlayUrl(activity, app.optString("pkg"), false);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any failure to start the viewer, such as no app handling the URL, is swallowed,
				// so the click then does nothing.
				try {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (Exception e) {
				}
			}
		});
		return view;
	}
}
