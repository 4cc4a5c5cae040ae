// Stand-in for IGAWorks' common SDK, in memory: the user id and whether the session ended.
package com.igaworks;

public class IgawCommon {
	public static String userId = null;
	public static boolean sessionEnded = false;

	public static void setUserId(String id) {
		userId = id;
	}

	public static void endSession() {
		sessionEnded = true;
	}
}
