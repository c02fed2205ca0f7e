package com.xy.httpreq;

import android.util.Log;

/**
 * Stand-in for the outside event-reporting service: it logs each event under the tag "AdReqUtils".
 */
public class AdReqUtils {
	private static final AdReqUtils instance = new AdReqUtils();

	public static AdReqUtils getInstance() {
		return instance;
	}

	public void setCommonEvent(String type) {
		Log.d("AdReqUtils", "event " + type);
	}

	public void setEventsOther(String action, String value) {
		Log.d("AdReqUtils", "event " + action + "=" + value);
	}
}
