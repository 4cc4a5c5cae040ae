// Stand-in for Google Play billing's purchase: its data and signature.
package com.android.billingclient.api;

public class Purchase {
	private final String m_OriginalJson;
	private final String m_Signature;

	/**
	 * Takes any text, unlike Play billing, whose constructor parses JSON.
	 */
	public Purchase(String jsonPurchaseInfo, String signature) {
		m_OriginalJson = jsonPurchaseInfo;
		m_Signature = signature;
	}

	public String getOriginalJson() {
		return m_OriginalJson;
	}

	public String getSignature() {
		return m_Signature;
	}
}
