package com.meltaren.projectwoc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.sendbird.android.OpenChannel;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Starts the game as the host does, the launcher activity from the manifest, with one product in
 * the store, the chat service's notice channel and the host's clock at the real time.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected static final String PRODUCT = "YOUR_PRODUCT_ID_0";
	protected ProjectWOC activity;
	protected OpenChannel notice;

	@Before
	public void startGame() throws Exception {
		// The record is static, so it is cleared before each test.
		NativeGame.calls.clear();
		// Puts the emulated clock at the real time, so SystemClock times match
		// System.currentTimeMillis in the expectations.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		// Must be in place before start, since the activity loads product details while it is
		// created.
		BillingClient.products.put(PRODUCT, new SkuDetails(PRODUCT, "$1.99", "USD"));
		notice = OpenChannel.create("WOCNotice");
		activity = start();
	}

	protected static ProjectWOC start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Named from the manifest's launch intent, so the cast fails if the launcher is not
		// ProjectWOC.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		return (ProjectWOC) Robolectric.buildActivity(launcher, launch).setup().get();
	}

	/** Checks the native game's record since the last check. */
	protected static void assertCalls(String... expected) {
		assertEquals(Arrays.asList(expected), NativeGame.calls);
		NativeGame.calls.clear();
	}

	/** Waits for the push token that the start registers off the main thread. */
	protected String pushToken() throws InterruptedException {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		// Polls up to 100 times at 20 ms, 2 seconds in all, and gives "" if no token came.
		for (int i = 0; i < 100 && pref.getString("SendBirdGCMToken", "").isEmpty(); i++) {
			Thread.sleep(20);
		}
		return pref.getString("SendBirdGCMToken", "");
	}
}
