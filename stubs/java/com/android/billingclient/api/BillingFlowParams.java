// Stand-in for Google Play billing's purchase flow parameters; it is its own builder.
package com.android.billingclient.api;

public class BillingFlowParams {
	public static BillingFlowParams newBuilder() {
		return new BillingFlowParams();
	}

	/**
	 * The details are ignored here, unlike Play billing, which keeps them.
	 */
	public BillingFlowParams setSkuDetails(SkuDetails skuDetails) {
		return this;
	}

	public BillingFlowParams build() {
		return this;
	}
}
