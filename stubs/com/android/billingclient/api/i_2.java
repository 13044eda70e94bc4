// Stand-in for Play Billing's QueryProductDetailsParams.Product: a = product id, b = product type.
package com.android.billingclient.api;

public class i_2 {
    public final String a;
    public final String b;

    public i_2(W0.s_2 builder) {
        this.a = builder.b;
        this.b = builder.c;
    }
}
