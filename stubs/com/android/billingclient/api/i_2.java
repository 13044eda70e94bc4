// Stand-in for Play Billing's QueryProductDetailsParams.Product: a = product id, b = product type (also a()).
package com.android.billingclient.api;

public class i_2 {
    public final String a;
    public final String b;

    public i_2(String productId, String productType) {
        this.a = productId;
        this.b = productType;
    }

    public i_2(app.download.MultiTaskHandler builder) {
        this((String) builder.first, (String) builder.second);
    }

    public String a() {
        return b;
    }
}
