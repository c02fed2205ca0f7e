package com.xy.httpreq;

/**
 * Stand-in for the outside event types that the SDK reports.
 */
public enum EventTypeEnum {
	SPOST_VIEW_AD,
	CONSENT_PRIVACY_POLICY;

	public String getType() {
		return name();
	}
}
