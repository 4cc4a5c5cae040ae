// Stand-in for a signed-in Google account.
package com.google.android.gms.auth.api.signin;

/**
 * Holds only an id and ID token.
 */
public class GoogleSignInAccount {
	private final String m_Id;
	private final String m_IdToken;

	public GoogleSignInAccount(String id, String idToken) {
		m_Id = id;
		m_IdToken = idToken;
	}

	public String getId() {
		return m_Id;
	}

	public String getIdToken() {
		return m_IdToken;
	}
}
