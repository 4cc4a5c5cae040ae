// Stand-in for Google Play billing's client. The store's products are what a test puts in
// products; a purchase flow answers unpaid unless a test's own call has set nextPurchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
	public @interface BillingResponseCode {
		int OK = 0;
		int USER_CANCELED = 1;
	}

	public @interface SkuType {
		String INAPP = "inapp";
	}

	public static final Map<String, SkuDetails> products = new HashMap<>();
	public static Purchase nextPurchase = null;

	private PurchasesUpdatedListener m_Listener = null;

	/** The client is its own builder. */
	public static BillingClient newBuilder(Context context) {
		return new BillingClient();
	}

	public BillingClient setListener(PurchasesUpdatedListener listener) {
		m_Listener = listener;
		return this;
	}

	public BillingClient enablePendingPurchases() {
		return this;
	}

	public BillingClient build() {
		return this;
	}

	public void startConnection(BillingClientStateListener listener) {
		// Calls back at once on the caller's thread, unlike Play Billing, which connects to the
		// service and calls back later.
		listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
	}

	public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
		List<SkuDetails> found = new ArrayList<>();
		for (String sku : params.skus) {
			if (products.containsKey(sku)) {
				found.add(products.get(sku));
			}
		}
		listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
	}

	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		// Shows no purchase screen, unlike Play Billing; the listener is answered at once.
		Purchase purchase = nextPurchase;
		nextPurchase = null;
		if (purchase == null) {
			m_Listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
		} else {
			m_Listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
		}
		return new BillingResult(BillingResponseCode.OK);
	}
}
