// Stand-in for Google Play billing's result.
package com.android.billingclient.api;

public class BillingResult {
	private final int m_ResponseCode;

	BillingResult(int responseCode) {
		m_ResponseCode = responseCode;
	}

	public int getResponseCode() {
		return m_ResponseCode;
	}
}
