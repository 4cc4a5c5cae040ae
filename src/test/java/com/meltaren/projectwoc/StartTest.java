/*
 * Checks that the manifest's application class starts SmartBeat with its key and a "*:W" logcat
 * filter, and that the launcher activity answers the price, push token and chat calls.
 */
package com.meltaren.projectwoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.smrtbeat.SmartBeat;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends GameTest {
	@Test
	public void applicationStartsSmartBeatSession() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof ProjectWOCApplication);
		assertEquals("YOUR_SMARTBEAT_API_KEY", SmartBeat.apiKey);
		assertEquals("*:W", SmartBeat.logCatFilter);
	}

	@Test
	public void launcherActivityAnswersTheBridges() throws Exception {
		assertEquals("$1.99", RuntimeBridge.GetInAppPrice(0));
		assertFalse(pushToken().isEmpty());
		ChatHelper.nativeCalledConnenct("ann", "Ann");
		assertCalls("nativeConnectionResult[0]");
	}
}
