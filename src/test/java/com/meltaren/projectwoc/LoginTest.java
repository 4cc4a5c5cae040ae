/*
 * Checks sign-in through RuntimeBridge.Authorize for Facebook and Google, the refusal of guest and
 * unknown types, and Play Games availability and achievements. Each login starts a screen that
 * finishLogin completes, so a result only reaches native code once that activity result is
 * delivered back to the activity.
 */
package com.meltaren.projectwoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Session;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.games.AchievementsClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

public class LoginTest extends GameTest {
	/** The login screen that Authorize started ends and hands its result back to the activity. */
	private void finishLogin(String expectedResult) {
		ShadowActivity shadow = shadowOf(activity);
		// RESULT_OK is passed every time; the account fields each test sets decide between success
		// and cancel.
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent());
		assertCalls(expectedResult);
		// After any result, the pending login type is expected to be back at _INVALID.
		assertEquals(CommonUtilities._INVALID, RuntimeBridge.getAuthorizeType());
	}

	@Test
	public void facebookLoginGivesUserAndTokenOrFailureOrCancel() {
		Session.account = new String[] { "fb-user", "fb-token" };
		assertTrue(RuntimeBridge.Authorize(CommonUtilities._FACEBOOK));
		// Recorded as login type 2 for Facebook, result 0, then the user id and token.
		finishLogin("nativeAuthorizeResult[2, 0, fb-user, fb-token]");

		// An empty access token makes the stub's me request answer with no user, which is expected
		// as result 2 with empty strings.
		Session.account = new String[] { "fb-user", "" };
		assertTrue(RuntimeBridge.Authorize(CommonUtilities._FACEBOOK));
		finishLogin("nativeAuthorizeResult[2, 2, , ]");

		// With no account the session closes as failed, which is expected as result 1.
		Session.account = null;
		assertTrue(RuntimeBridge.Authorize(CommonUtilities._FACEBOOK));
		finishLogin("nativeAuthorizeResult[2, 1, , ]");
	}

	@Test
	public void googleLoginGivesAccountAndTokenOrCancel() {
		GoogleSignIn.account = new GoogleSignInAccount("g-user", "g-token");
		assertTrue(RuntimeBridge.Authorize(CommonUtilities._GOOGLEPLUS));
		finishLogin("nativeAuthorizeResult[3, 0, g-user, g-token]");

		GoogleSignIn.account = null;
		assertTrue(RuntimeBridge.Authorize(CommonUtilities._GOOGLEPLUS));
		// With no account the sign-in task fails, and ProjectWOC reports _CANCELED, recorded here
		// as 1.
		finishLogin("nativeAuthorizeResult[3, 1, , ]");
	}

	@Test
	public void guestAndUnknownLoginsStartNothing() {
		assertFalse(RuntimeBridge.Authorize(CommonUtilities._GUEST));
		assertFalse(RuntimeBridge.Authorize(CommonUtilities._APPLE));
		// Neither type starts a screen or reports to native code.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertCalls();
	}

	@Test
	public void playGamesAchievements() {
		assertTrue(RuntimeBridge.IsGPGSAvaliable());
		// Any status other than SUCCESS counts as unavailable; it is reset afterwards for the rest
		// of the test.
		GoogleApiAvailability.status = ConnectionResult.SUCCESS + 1;
		assertFalse(RuntimeBridge.IsGPGSAvaliable());
		GoogleApiAvailability.status = ConnectionResult.SUCCESS;

		RuntimeBridge.GoogleAchievements(1, 3, true);
		RuntimeBridge.GoogleAchievements(1, 2, true);
		RuntimeBridge.GoogleAchievements(2, 0, false);
		// Increments add up, so 3 + 2 gives 5 steps on achievement index 1; the false flag unlocks
		// index 2 instead of incrementing.
		assertEquals(Integer.valueOf(5), AchievementsClient.steps.get("YOUR_ACHIEVEMENT_ID_1"));
		assertEquals(Arrays.asList("YOUR_ACHIEVEMENT_ID_2"), Arrays.asList(AchievementsClient.unlocked.toArray()));

		RuntimeBridge.ShowGoogleArchievements();
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(activity).getNextStartedActivity().getAction());
	}
}
