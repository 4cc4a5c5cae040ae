// Stand-in for IGAWorks' LiveOps push service, in memory: the client push events set, each as
// "id seconds text", and whether the service is initialised and on.
package com.igaworks.liveops;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class IgawLiveOps {
	public static final List<String> pushEvents = new ArrayList<>();
	public static boolean initialized = false;
	public static boolean enabled = false;

	public static void initialize(Context context) {
		initialized = true;
	}

	public static void enableService(Context context, boolean on) {
		enabled = on;
	}

	public static void cancelClientPushEvent(Context context, int id) {
		pushEvents.removeIf(event -> event.startsWith(id + " "));
	}

	public static void setNormalClientPushEvent(Context context, int seconds, String text, int id, boolean alwaysShow) {
		pushEvents.add(id + " " + seconds + " " + text);
	}
}
