// Stand-in for the SmartBeat crash-report SDK: keeps the session's key and log filter.
package com.smrtbeat;

import android.app.Application;

public class SmartBeat {
	public static String apiKey = null;
	public static String logCatFilter = null;

	public static void initAndStartSession(Application application, String key) {
		apiKey = key;
	}

	public static void enableLogCat(String filter) {
		logCatFilter = filter;
	}
}
