package com.xy.utils;

import android.content.Context;

/**
 * Stand-in for the outside com.xy.utils.DeviceUtils: the app's version code from PackageManager.
 */
public class DeviceUtils {

	public static int getAppVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}
}
