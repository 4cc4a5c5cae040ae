// Stand-in for the native game: Robolectric shadows of the native methods of ChatHelper and
// RuntimeBridge that record each call, in order, as "method[arguments]" in NativeGame.calls.
package com.meltaren.projectwoc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NativeGame {
	public static final List<String> calls = new ArrayList<>();

	static void record(String method, Object... arguments) {
		calls.add(method + Arrays.asList(arguments));
	}

	@Implements(ChatHelper.class)
	public static class ShadowChatHelper {
		@Implementation
		protected static void nativeConnectionResult(int result) {
			record("nativeConnectionResult", result);
		}

		@Implementation
		protected static void nativeEnterChannelResult(int result) {
			record("nativeEnterChannelResult", result);
		}

		@Implementation
		protected static void nativeReceiveOpenMessage(String time, String nickname, String message) {
			record("nativeReceiveOpenMessage", time, nickname, message);
		}

		@Implementation
		protected static void nativeReceiveGroupMessage(int boxNum, String time, String nickname, String message) {
			record("nativeReceiveGroupMessage", boxNum, time, nickname, message);
		}
	}

	@Implements(RuntimeBridge.class)
	public static class ShadowRuntimeBridge {
		@Implementation
		protected static void nativeAuthorizeResult(int authorizeType, int result, String message1, String message2) {
			record("nativeAuthorizeResult", authorizeType, result, message1, message2);
		}

		@Implementation
		protected static void nativeIABResult(int iabType, boolean result, String signature, String resultStr) {
			record("nativeIABResult", iabType, result, signature, resultStr);
		}
	}
}
