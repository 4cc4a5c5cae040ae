// Stand-in for a SendBird group channel, whose users are its members.
package com.sendbird.android;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class GroupChannel extends BaseChannel {
	public interface GroupChannelLeaveHandler {
		void onResult(SendBirdException e);
	}

	static final Map<String, GroupChannel> s_Channels = new LinkedHashMap<>();
	private GroupChannel(String url, String... userIds) {
		super(url);
		m_Users.addAll(Arrays.asList(userIds));
	}

	/** The game's server side: makes a group channel with its members. */
	public static GroupChannel create(String url, String... userIds) {
		GroupChannel channel = new GroupChannel(url, userIds);
		s_Channels.put(url, channel);
		return channel;
	}

	public static GroupChannelListQuery createMyGroupChannelListQuery() {
		return new GroupChannelListQuery();
	}

	/** The connected user stops being a member. */
	public void leave(GroupChannelLeaveHandler handler) {
		m_Users.remove(SendBird.s_CurrentUser.getUserId());
		handler.onResult(null);
	}

	@Override
	public boolean isGroupChannel() {
		return true;
	}
}
