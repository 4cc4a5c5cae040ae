// Stand-in for SendBird's query of a channel's earlier messages.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreviousMessageListQuery {
	public interface MessageListQueryResult {
		void onResult(List<BaseMessage> messages, SendBirdException e);
	}

	private final List<BaseMessage> m_Messages;

	PreviousMessageListQuery(List<BaseMessage> messages) {
		m_Messages = messages;
	}

	/** At most limit of the latest messages, newest first when reverse is true. */
	public void load(int limit, boolean reverse, MessageListQueryResult handler) {
		// Repeats the latest page on every call, while SendBird's query goes further back each
		// time.
		int size = m_Messages.size();
		List<BaseMessage> messages = new ArrayList<>(m_Messages.subList(Math.max(0, size - limit), size));
		if (reverse) {
			Collections.reverse(messages);
		}
		handler.onResult(messages, null);
	}
}
