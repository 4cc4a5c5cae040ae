// Stand-in for Google Play Games' achievements, in memory: steps and unlocks by achievement id.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AchievementsClient {
	public static final Map<String, Integer> steps = new HashMap<>();
	public static final Set<String> unlocked = new HashSet<>();

	public void increment(String id, int numSteps) {
		// Steps grow without limit here; Play Games stops at the total and unlocks the
		// achievement.
		steps.merge(id, numSteps, Integer::sum);
	}

	public void unlock(String id) {
		unlocked.add(id);
	}

	public Task<Intent> getAchievementsIntent() {
		return new Task<>(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
	}
}
