// Stand-in for a SendBird open channel, whose users are those who have entered it.
package com.sendbird.android;

import java.util.HashMap;
import java.util.Map;

public class OpenChannel extends BaseChannel {
	public interface OpenChannelGetHandler {
		void onResult(OpenChannel openChannel, SendBirdException e);
	}

	public interface OpenChannelEnterHandler {
		void onResult(SendBirdException e);
	}

	static final Map<String, OpenChannel> s_Channels = new HashMap<>();
	private OpenChannel(String url) {
		super(url);
	}

	/** The game's server side: makes an open channel. */
	public static OpenChannel create(String url) {
		OpenChannel channel = new OpenChannel(url);
		s_Channels.put(url, channel);
		return channel;
	}

	public static void getChannel(String url, OpenChannelGetHandler handler) {
		OpenChannel channel = s_Channels.get(url);
		handler.onResult(channel, channel == null ? new SendBirdException("Channel not found.", 400201) : null);
	}

	public void enter(OpenChannelEnterHandler handler) {
		m_Users.add(SendBird.s_CurrentUser.getUserId());
		handler.onResult(null);
	}

	@Override
	public boolean isGroupChannel() {
		return false;
	}
}
