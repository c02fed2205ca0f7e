package com.callevex.entry;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad count rules parsed by Configure.getAdCount from "ad_interval".
 */
public class AdCountCtr {
	public int ad_gamepause_ad;
	public int ad_gameresult_ad;
	public int ad_gamerate;
	public int ad_resume_ad;
	public int ad_mi_rate;
	public int ad_interval;
	public Map<String, RateItem> rates = new HashMap<String, RateItem>();

	/**
	 * A source without its own rule gets the default one, so the result is never null.
	 */
	public RateItem getRItem(String name) {
		RateItem item = rates.get(name);
		return item != null ? item : new RateItem();
	}

	public boolean isRateOpen() {
		return ad_gamerate > 0;
	}
}
