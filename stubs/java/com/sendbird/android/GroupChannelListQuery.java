// Stand-in for SendBird's query of the connected user's group channels: all in one page.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers synchronously with every matching channel; the real SDK answers asynchronously, page by
 * page.
 */
public class GroupChannelListQuery {
	public interface GroupChannelListQueryResultHandler {
		void onResult(List<GroupChannel> list, SendBirdException e);
	}

	private boolean m_IncludeEmpty = false;

	public void setIncludeEmpty(boolean includeEmpty) {
		m_IncludeEmpty = includeEmpty;
	}

	public void next(GroupChannelListQueryResultHandler handler) {
		if (SendBird.s_CurrentUser == null) {
			handler.onResult(null, SendBird.notConnected());
			return;
		}
		List<GroupChannel> list = new ArrayList<>();
		for (GroupChannel channel : GroupChannel.s_Channels.values()) {
			if (channel.m_Users.contains(SendBird.s_CurrentUser.getUserId()) && (m_IncludeEmpty || !channel.m_Messages.isEmpty())) {
				list.add(channel);
			}
		}
		handler.onResult(list, null);
	}
}
