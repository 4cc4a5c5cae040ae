/*
 * Drives ChatHelper's native-facing calls against the chat doubles and checks connection, channel
 * entry, history replay, sending and live delivery through the recorded native calls. Each test
 * starts from GameTest's fresh activity with a group room of ann and bob and the WOCNotice open
 * channel.
 */
package com.meltaren.projectwoc;

import static org.junit.Assert.assertEquals;

import android.text.format.DateFormat;

import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBird;
import com.sendbird.android.User;
import com.sendbird.android.UserMessage;

import org.junit.Test;

import java.util.Date;

public class ChatTest extends GameTest {
	private static final User BOB = new User("bob", "Bob");

	private GroupChannel room = GroupChannel.create("room", "ann", "bob");

	/**
	 * Builds the record of one group message as the shadow writes it; the tests expect flag 0 for
	 * the player's own message and 1 for another user's (Ann's "two" is 0, Bob's "three" is 1).
	 */
	private String group(int flag, long time, String nickname, String text) {
		return "nativeReceiveGroupMessage[" + flag + ", " + ChatHelper.getDisplayTimeOrDate(activity, time) + ", " + nickname + ", " + text + "]";
	}

	private void connectAndEnter() {
		ChatHelper.nativeCalledConnenct("ann", "Ann");
		ChatHelper.nativeCalledEnterChannel("room", 10);
		// assertCalls clears the record, so a test that calls this starts from an empty list.
		assertCalls("nativeConnectionResult[0]", "nativeEnterChannelResult[0]");
	}

	@Test
	public void connectEntersNoticeAndRegistersStoredToken() throws Exception {
		String token = pushToken();
		ChatHelper.nativeCalledConnenct("ann", "Ann");
		assertCalls("nativeConnectionResult[0]");
		// The token saved by the activity's background registration must end up registered for the
		// connected user.
		assertEquals(token, SendBird.pushTokens.get("ann"));
		UserMessage news = notice.post(BOB, "news");
		assertCalls("nativeReceiveOpenMessage[" + ChatHelper.getDisplayTimeOrDate(activity, news.getCreatedAt()) + ", Bob, news]");

		// An empty user id or an empty nickname must fail with result 1 instead of connecting.
		ChatHelper.nativeCalledConnenct("", "Nobody");
		ChatHelper.nativeCalledConnenct("ann", "");
		assertCalls("nativeConnectionResult[1]", "nativeConnectionResult[1]");
	}

	@Test
	public void disconnectSilencesChatAndReconnectUsesTheLastUser() {
		connectAndEnter();
		ChatHelper.nativeCalledDisconnenct();
		room.post(BOB, "anyone?");
		notice.post(BOB, "news");
		ChatHelper.nativeCalledSendMessage("hi");
		// After a disconnect, neither channel's posts nor a send reach the game.
		assertCalls();
		// Reconnect takes no arguments, so it must reuse ann/Ann from the last connect; entering
		// with a limit of 0 replays no history.
		ChatHelper.nativeCalledReconnect();
		ChatHelper.nativeCalledEnterChannel("room", 0);
		assertCalls("nativeConnectionResult[0]", "nativeEnterChannelResult[0]");
	}

	@Test
	public void updatedNicknameSignsMessages() {
		connectAndEnter();
		ChatHelper.nativeCalledUpdateNickname("Annie");
		ChatHelper.nativeCalledSendMessage("hi");
		// The sent message echoes back signed with the new nickname; the expected time uses the
		// current clock, so it only matches while both fall on the same displayed time.
		assertCalls(group(0, System.currentTimeMillis(), "Annie", "hi"));
	}

	@Test
	public void enterReplaysLastMessagesOldestFirstAndLeavesOtherChannels() {
		GroupChannel other = GroupChannel.create("other", "ann", "bob");
		room.post(BOB, "one");
		UserMessage two = room.post(new User("ann", "Ann"), "two");
		UserMessage three = room.post(BOB, "three");
		ChatHelper.nativeCalledConnenct("ann", "Ann");
		// A limit of 2 out of three messages drops "one" and replays "two" and then "three",
		// oldest first.
		ChatHelper.nativeCalledEnterChannel("room", 2);
		assertCalls("nativeConnectionResult[0]", "nativeEnterChannelResult[0]",
				group(0, two.getCreatedAt(), "Ann", "two"), group(1, three.getCreatedAt(), "Bob", "three"));
		other.post(BOB, "left?");
		// A post to a channel that was not entered reaches no one.
		assertCalls();

		ChatHelper.nativeCalledEnterChannel("other", 2);
		// Entering a second channel while already in room is expected to fail with result 1.
		assertCalls("nativeEnterChannelResult[1]");
	}

	@Test
	public void sendGoesToTheEnteredChannelOnly() {
		ChatHelper.nativeCalledConnenct("ann", "Ann");
		// A send before any channel is entered is dropped without a record.
		ChatHelper.nativeCalledSendMessage("early");
		assertCalls("nativeConnectionResult[0]");
		ChatHelper.nativeCalledEnterChannel("room", 10);
		ChatHelper.nativeCalledSendMessage("hi");
		assertCalls("nativeEnterChannelResult[0]", group(0, System.currentTimeMillis(), "Ann", "hi"));
	}

	@Test
	public void liveMessagesReachTheGame() {
		connectAndEnter();
		UserMessage hey = room.post(BOB, "hey");
		room.postAdminMessage();
		ChatHelper.nativeCalledEnterChannel("room", 2);
		// The live "hey" arrives at once; entering room again with a limit of 2 replays it as
		// history, and the admin message gives no record either time.
		assertCalls(group(1, hey.getCreatedAt(), "Bob", "hey"), "nativeEnterChannelResult[0]", group(1, hey.getCreatedAt(), "Bob", "hey"));

		long now = System.currentTimeMillis();
		// 48 hours back always lies on an earlier calendar day, so the date format applies to it,
		// while the current time uses the time format.
		long old = now - 48 * 60 * 60 * 1000;
		String time = DateFormat.getTimeFormat(activity).format(new Date(now));
		String date = DateFormat.getDateFormat(activity).format(new Date(old));
		assertEquals(time, ChatHelper.getDisplayTimeOrDate(activity, now));
		assertEquals(date, ChatHelper.getDisplayTimeOrDate(activity, old));
		assertEquals(time, ChatHelper.getDisplayDateTime(activity, now));
		assertEquals(date + " " + DateFormat.getTimeFormat(activity).format(new Date(old)), ChatHelper.getDisplayDateTime(activity, old));
	}
}
