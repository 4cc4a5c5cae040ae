// Stand-in for a SendBird channel: its url, users and messages, oldest first.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseChannel {
	public interface SendUserMessageHandler {
		void onSent(UserMessage userMessage, SendBirdException e);
	}

	private final String m_Url;
	final List<BaseMessage> m_Messages = new ArrayList<>();
	/** The users in the channel: a group channel's members, or those who have entered an open channel. */
	final Set<String> m_Users = new HashSet<>();

	BaseChannel(String url) {
		m_Url = url;
	}

	public String getUrl() {
		return m_Url;
	}

	public abstract boolean isGroupChannel();

	/** Sent as the connected user, who must be in the channel. */
	public void sendUserMessage(String message, SendUserMessageHandler handler) {
		User sender = SendBird.s_CurrentUser;
		if (sender == null || !m_Users.contains(sender.getUserId())) {
			handler.onSent(null, new SendBirdException("Not in the channel.", 900020));
			return;
		}
		handler.onSent(post(sender, message), null);
	}

	/** The game's server side: posts a message as the given user, handed on live. */
	public UserMessage post(User sender, String message) {
		UserMessage userMessage = new UserMessage(sender, message);
		m_Messages.add(userMessage);
		SendBird.deliver(this, userMessage);
		return userMessage;
	}

	/** The game's server side: an admin message, which has no sender, handed on live. */
	public void postAdminMessage() {
		BaseMessage message = new BaseMessage() {};
		m_Messages.add(message);
		SendBird.deliver(this, message);
	}

	public PreviousMessageListQuery createPreviousMessageListQuery() {
		return new PreviousMessageListQuery(m_Messages);
	}
}
