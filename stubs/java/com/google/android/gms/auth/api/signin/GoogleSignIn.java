// Stand-in for Google sign-in: the sign-in screen is an activity started for a result, which ends
// cancelled unless a test's own call gives it an account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
	/** The account the next sign-in gives; null cancels it. */
	public static GoogleSignInAccount account = null;

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient();
	}

	/**
	 * Ignores data, unlike Google sign-in, which reads the result from it.
	 */
	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		return new Task<>(account);
	}
}
