/*
 * Checks RuntimeBridge's device-facing calls: local alarms through the live-ops push stub, push
 * user and status, session end, clipboard text, the store page intent, the local clock, the store
 * type and the Naver cafe stub.
 */
package com.meltaren.projectwoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Intent;

import com.igaworks.IgawCommon;
import com.igaworks.liveops.IgawLiveOps;

import org.junit.Test;

import java.util.Calendar;

public class DeviceTest extends GameTest {
	/** The seconds of the one push event set, which must be of id 7. */
	private static int alarmSeconds() {
		// Exactly one event shows that a second registration with the same id replaced the first
		// instead of adding another.
		assertEquals(1, IgawLiveOps.pushEvents.size());
		String[] event = IgawLiveOps.pushEvents.get(0).split(" ");
		assertEquals("7", event[0]);
		return Integer.parseInt(event[1]);
	}

	@Test
	public void fixedAlarmReplacesTheEventAtTheNextSuchTimeOfDay() {
		Calendar today = Calendar.getInstance();
		// Seconds since local midnight; for example, 10:00:00 gives 36000.
		int now = today.get(Calendar.HOUR_OF_DAY) * 3600 + today.get(Calendar.MINUTE) * 60 + today.get(Calendar.SECOND);
		// One hour ahead, wrapped past midnight by % 86400; the alarm is expected 3600 seconds
		// away, with 1 second of slack for the clock ticking.
		RuntimeBridge.registerFixedAlram(7, (now + 3600) % 86400, "soon");
		assertEquals(3600, alarmSeconds(), 1);
		// A time of day one hour ago is next reached tomorrow, 23 hours or 82800 seconds away.
		RuntimeBridge.registerFixedAlram(7, (now + 82800) % 86400, "an hour ago");
		assertEquals(82800, alarmSeconds(), 1);
	}

	@Test
	public void pushUserStatusAndSessionEnd() {
		RuntimeBridge.SetPushID("player-1");
		assertEquals("player-1", IgawCommon.userId);
		assertTrue(IgawLiveOps.initialized);
		RuntimeBridge.SetPushStatus(false);
		assertFalse(IgawLiveOps.enabled);
		RuntimeBridge.SetPushStatus(true);
		assertTrue(IgawLiveOps.enabled);
		RuntimeBridge.setApplicationKill();
		assertTrue(IgawCommon.sessionEnded);
	}

	@Test
	public void clipboardTextIsRead() {
		ProjectWOC.clipboardManager.setPrimaryClip(ClipData.newPlainText("", "invite code"));
		assertEquals("invite code", RuntimeBridge.getTextInClipboard());
		ProjectWOC.clipboardManager.clearPrimaryClip();
		// An empty clipboard must read as "", not null.
		assertEquals("", RuntimeBridge.getTextInClipboard());
	}

	@Test
	public void apkUpdateOpensTheStorePage() {
		RuntimeBridge.ClientApkUpdate();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.meltaren.projectwoc", intent.getDataString());
	}

	@Test
	public void timeIsLocalStandardSecondsAndStoreIsGooglePlay() {
		Calendar now = Calendar.getInstance();
		// ZONE_OFFSET excludes daylight saving, so the expected value is epoch seconds plus the
		// standard offset; for example, UTC+9 adds 32400.
		long expected = (now.getTimeInMillis() + now.get(Calendar.ZONE_OFFSET)) / 1000;
		assertEquals(expected, RuntimeBridge.GetCurrentTime(), 1);
		assertEquals(1, RuntimeBridge.GetAppStoreType());
	}

	@Test
	public void naverCafeOpensTheTabInTheLanguage() {
		RuntimeBridge.OpenNaverCafe(3, 2);
		assertEquals(3, CafeSdk.openedTab);
		assertEquals(2, CafeSdk.language);
	}
}
