// Stand-in for the Facebook SDK's login session: the login screen is an activity started for a
// result; the login ends cancelled unless a test's own call gives it an account.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.model.GraphUser;

public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final int DEFAULT_AUTHORIZE_ACTIVITY_CODE = 0xface;

	/** The account the next login gives, as { user id, access token }; null cancels it. */
	public static String[] account = null;

	private static Session s_ActiveSession = null;
	private final StatusCallback m_Callback;
	private SessionState m_State = SessionState.OPENING;
	private String[] m_Account = null;

	private Session(StatusCallback callback) {
		m_Callback = callback;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		s_ActiveSession = new Session(callback);
		activity.startActivityForResult(new Intent().setClassName(activity, "com.facebook.LoginActivity"), DEFAULT_AUTHORIZE_ACTIVITY_CODE);
		return s_ActiveSession;
	}

	public static Session getActiveSession() {
		return s_ActiveSession;
	}

	/**
	 * resultCode and data are ignored here; the Facebook SDK reads the login outcome from them.
	 */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode != DEFAULT_AUTHORIZE_ACTIVITY_CODE) {
			return false;
		}
		m_Account = account;
		m_State = m_Account == null ? SessionState.CLOSED_LOGIN_FAILED : SessionState.OPENED;
		m_Callback.call(this, m_State, null);
		return true;
	}

	public boolean isOpened() {
		return m_State == SessionState.OPENED;
	}

	public String getAccessToken() {
		return m_Account == null ? null : m_Account[1];
	}

	GraphUser getUser() {
		final String id = m_Account[0];
		return () -> id;
	}
}
