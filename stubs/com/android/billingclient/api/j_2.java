// Stand-in for Play Billing's internal query tasks: product details (answers the asked products, no prices)
// or purchases (this stand-in sells nothing, so the list is always empty: unpaid).
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzai;

import java.util.concurrent.Callable;

public class j_2 implements Callable<Object> {
    private final w2.d_2 params;
    private final Object listener;

    public j_2(BillingClient client, w2.d_2 params, ProductDetailsResponseListener listener, int kind) {
        this.params = params;
        this.listener = listener;
    }

    public j_2(BillingClient client, PurchasesResponseListener listener) {
        this.params = null;
        this.listener = listener;
    }

    @Override
    public Object call() {
        e_2 ok = new e_2(0, "");
        if (params != null) {
            ((ProductDetailsResponseListener) listener).l(ok, (java.util.List<Object>) (java.util.List<?>) params.a);
        } else {
            ((PurchasesResponseListener) listener).c(ok, zzai.zzk());
        }
        return null;
    }
}
