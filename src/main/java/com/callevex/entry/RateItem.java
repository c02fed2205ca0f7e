package com.callevex.entry;

/**
 * Spot rule of one source: the count to start at and the show rate; the defaults are those of
 * Configure.getAdCount.
 */
public class RateItem {
	public int ad_spot_start = 0;
	public int ad_spot_rate = 2;
}
