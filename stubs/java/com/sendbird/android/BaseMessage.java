// Stand-in for a SendBird message: the time it was made.
package com.sendbird.android;

public abstract class BaseMessage {
	private final long m_CreatedAt = System.currentTimeMillis();

	/**
	 * Set from the device clock here; SendBird sets it on its server.
	 */
	public long getCreatedAt() {
		return m_CreatedAt;
	}
}
