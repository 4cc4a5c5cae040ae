// Stand-in for Google Play services' availability check: available unless a test says otherwise.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
	public static int status = ConnectionResult.SUCCESS;

	public static GoogleApiAvailability getInstance() {
		return new GoogleApiAvailability();
	}

	public int isGooglePlayServicesAvailable(Context context) {
		return status;
	}
}
