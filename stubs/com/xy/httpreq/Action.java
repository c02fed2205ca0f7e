package com.xy.httpreq;

/**
 * Stand-in for the outside event actions and values that the SDK reports.
 */
public class Action {
	public static final String isprotocol = "isprotocol";
	public static final String protocolagree = "protocolagree";
}
