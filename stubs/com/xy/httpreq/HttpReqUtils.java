package com.xy.httpreq;

/**
 * Stand-in for the outside com.xy.httpreq.HttpReqUtils: init() reads the remote config's URL from
 * the JVM system property "callevex.config" (a file: URL or a loopback http: URL).
 */
public class HttpReqUtils {
	private static final HttpReqUtils instance = new HttpReqUtils();
	String configUrl;

	public static HttpReqUtils getInstance() {
		return instance;
	}

	public void init() {
		configUrl = System.getProperty("callevex.config");
	}
}
