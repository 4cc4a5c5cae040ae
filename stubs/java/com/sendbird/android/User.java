// Stand-in for a SendBird user.
package com.sendbird.android;

/**
 * Holds only an id and nickname.
 */
public class User {
	private final String m_UserId;
	String m_Nickname;

	public User(String userId, String nickname) {
		m_UserId = userId;
		m_Nickname = nickname;
	}

	public String getUserId() {
		return m_UserId;
	}

	public String getNickname() {
		return m_Nickname;
	}
}
