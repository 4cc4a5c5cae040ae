// Stand-in for the Facebook SDK's app events: keeps each purchase logged as "amount currency".
package com.facebook;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
	public final List<String> purchases = new ArrayList<>();

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	/**
	 * Records locally; the Facebook SDK sends an event.
	 */
	public void logPurchase(BigDecimal amount, Currency currency) {
		purchases.add(amount + " " + currency.getCurrencyCode());
	}
}
