// Stand-in for Google Play Games' entry point.
package com.google.android.gms.games;

import android.app.Activity;

public class PlayGames {
	public static AchievementsClient getAchievementsClient(Activity activity) {
		return new AchievementsClient();
	}
}
