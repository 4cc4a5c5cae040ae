// Stand-in for Google Play billing's product details query; it is its own builder.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
	List<String> skus = null;

	public static SkuDetailsParams newBuilder() {
		return new SkuDetailsParams();
	}

	public SkuDetailsParams setSkusList(List<String> skusList) {
		skus = skusList;
		return this;
	}

	/**
	 * The type is ignored here; Play billing queries only that type.
	 */
	public SkuDetailsParams setType(String type) {
		return this;
	}

	public SkuDetailsParams build() {
		return this;
	}
}
