// Stand-in for a SendBird text message: its sender, as the sender was when it was sent, and text.
package com.sendbird.android;

public class UserMessage extends BaseMessage {
	private final User m_Sender;
	private final String m_Message;

	UserMessage(User sender, String message) {
		m_Sender = new User(sender.getUserId(), sender.getNickname());
		m_Message = message;
	}

	public User getSender() {
		return m_Sender;
	}

	public String getMessage() {
		return m_Message;
	}
}
