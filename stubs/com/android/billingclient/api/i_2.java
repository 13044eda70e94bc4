// Stand-in for Play Billing's QueryProductDetailsParams.Product: a() is the product type.
package com.android.billingclient.api;

public final class i_2 {
    private final String productId;
    private final String productType;

    public i_2(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String a() {
        return productType;
    }
}
