/*
 * Checks purchases, store prices and currency, the country-dependent price text used for logs, and
 * the Adbrix and Facebook event reports, all against the billing and analytics stubs.
 */
package com.meltaren.projectwoc;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.igaworks.adbrix.IgawAdbrix;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class StoreTest extends GameTest {
	@Test
	public void purchaseReportsUnpaidOrPaid() {
		// With nextPurchase unset the stub answers USER_CANCELED, so this first call records a
		// failure; the second call uses up the purchase that was set.
		RuntimeBridge.IABItem(1, 0);
		BillingClient.nextPurchase = new Purchase("{\"productId\":\"" + PRODUCT + "\"}", "signature");
		RuntimeBridge.IABItem(1, 0);
		assertCalls("nativeIABResult[1, false, , ]", "nativeIABResult[1, true, signature, {\"productId\":\"" + PRODUCT + "\"}]");
	}

	@Test
	public void pricesComeFromTheStoreAndIdrIsRewrittenInIndonesiaOnly() throws Exception {
		assertEquals("$1.99", RuntimeBridge.GetInAppPrice(0));
		// Index 1 has no product in the store, so its price is empty.
		assertEquals("", RuntimeBridge.GetInAppPrice(1));
		assertEquals("USD", RuntimeBridge.GetCurrencyCode());

		BillingClient.products.put(PRODUCT, new SkuDetails(PRODUCT, "Rp 15.000,50", "IDR"));
		// A fresh activity is started so that its product query picks up the new IDR details.
		start();
		assertEquals("US", RuntimeBridge.GetCountry());
		assertEquals("Rp 15.000,50", RuntimeBridge.GetInAppPriceForLog(0));
		RuntimeEnvironment.setQualifiers("in-rID");
		assertEquals("ID", RuntimeBridge.GetCountry());
		// Only under the Indonesian locale is the IDR text rewritten: "Rp 15.000,50" becomes "Rp
		// 15000.50", with the thousands dot removed and the decimal comma turned into a dot.
		assertEquals("Rp 15000.50", RuntimeBridge.GetInAppPriceForLog(0));
	}

	@Test
	public void adbrixReportsPurchaseLoginAndLevelUp() {
		RuntimeBridge.ReportAdbrixActivity(RuntimeBridge.eAdbrix_User_Activity_Type_Purchase, 0, 0);
		RuntimeBridge.ReportAdbrixActivity(RuntimeBridge.eAdbrix_User_Activity_Type_InAppActivity, RuntimeBridge.eAdbrix_User_Activity_InAppActivity_LoginComplete, 0);
		RuntimeBridge.ReportAdbrixActivity(RuntimeBridge.eAdbrix_User_Activity_Type_InAppActivity, RuntimeBridge.eAdbrix_User_Activity_InAppActivity_LevelUp, 12);
		assertEquals(Arrays.asList("buy purchase_Item_0", "retention LogIn_Complete", "COHORT_1 Level_12"), IgawAdbrix.events);
		// The Facebook purchase log is expected as 1.99 USD, the number from "$1.99" together with
		// its currency code.
		assertEquals(Arrays.asList("1.99 USD"), activity.GetFacebookEventsLogger().purchases);
	}
}
