// Stand-in for the SendBird chat SDK, with the chat service itself kept in memory on this device:
// users, open and group channels and their messages. One user is connected at a time, and live
// messages go to the channel handlers registered here. Callbacks run at once.
package com.sendbird.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SendBird {
	public static abstract class ChannelHandler {
		public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);
	}

	public interface ConnectHandler {
		void onConnected(User user, SendBirdException e);
	}

	public interface UserInfoUpdateHandler {
		void onUpdated(SendBirdException e);
	}

	public interface RegisterPushTokenHandler {
		void onRegistered(SendBirdException e);
	}

	public interface DisconnectHandler {
		void onDisconnected();
	}

	/** Push tokens registered, by user id. */
	public static final Map<String, String> pushTokens = new HashMap<>();

	static User s_CurrentUser = null;
	private static final Map<String, User> s_Users = new HashMap<>();
	private static final Map<String, ChannelHandler> s_Handlers = new LinkedHashMap<>();

	/** A new start of the SDK on this device has no connection. */
	public static void init(String appId, Context context) {
		s_CurrentUser = null;
	}

	public static void addChannelHandler(String identifier, ChannelHandler handler) {
		s_Handlers.put(identifier, handler);
	}

	public static void connect(String userId, ConnectHandler handler) {
		if (userId == null || userId.isEmpty()) {
			handler.onConnected(null, new SendBirdException("Invalid user id.", 400100));
			return;
		}
		s_CurrentUser = s_Users.computeIfAbsent(userId, id -> new User(id, ""));
		handler.onConnected(s_CurrentUser, null);
	}

	public static void updateCurrentUserInfo(String nickname, String profileUrl, UserInfoUpdateHandler handler) {
		if (s_CurrentUser == null || "".equals(nickname)) {
			handler.onUpdated(s_CurrentUser == null ? notConnected() : new SendBirdException("Empty nickname.", 400111));
			return;
		}
		s_CurrentUser.m_Nickname = nickname;
		handler.onUpdated(null);
	}

	public static void registerPushTokenForCurrentUser(String token, RegisterPushTokenHandler handler) {
		pushTokens.put(s_CurrentUser.getUserId(), token);
		handler.onRegistered(null);
	}

	/** Leaves the open channels that were entered and ends the connection. */
	public static void disconnect(DisconnectHandler handler) {
		if (s_CurrentUser != null) {
			for (OpenChannel channel : OpenChannel.s_Channels.values()) {
				channel.m_Users.remove(s_CurrentUser.getUserId());
			}
		}
		s_CurrentUser = null;
		handler.onDisconnected();
	}

	static SendBirdException notConnected() {
		return new SendBirdException("Connection must be made.", 800101);
	}

	/** Hands a message to every channel handler, unless the connected user sent it or is not in the channel. */
	static void deliver(BaseChannel channel, BaseMessage message) {
		if (s_CurrentUser != null && channel.m_Users.contains(s_CurrentUser.getUserId()) && !(message instanceof UserMessage
				&& s_CurrentUser.getUserId().equals(((UserMessage) message).getSender().getUserId()))) {
			for (ChannelHandler handler : new ArrayList<>(s_Handlers.values())) {
				handler.onMessageReceived(channel, message);
			}
		}
	}
}
