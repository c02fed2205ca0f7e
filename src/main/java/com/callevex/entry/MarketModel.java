package com.callevex.entry;

/**
 * A store entry: market name, detail class and package name.
 */
public class MarketModel {
	private String marketName;
	private String detailClass;
	private String pkgName;

	public void setMarketName(String marketName) {
		this.marketName = marketName;
	}

	public void setDetailClass(String detailClass) {
		this.detailClass = detailClass;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}
}
