// Stand-in for Google Play billing's product details.
package com.android.billingclient.api;

public class SkuDetails {
	private final String m_Sku;
	private final String m_Price;
	private final String m_CurrencyCode;

	/**
	 * Takes its fields directly; Play Billing's SkuDetails parses a JSON string.
	 */
	public SkuDetails(String sku, String price, String currencyCode) {
		m_Sku = sku;
		m_Price = price;
		m_CurrencyCode = currencyCode;
	}

	public String getSku() {
		return m_Sku;
	}

	public String getPrice() {
		return m_Price;
	}

	public String getPriceCurrencyCode() {
		return m_CurrencyCode;
	}
}
