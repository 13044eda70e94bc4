// Stand-in for Play Billing's query tasks: product details answer the products asked for (no prices); purchases
// are always none, so everything is unpaid.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzai;

import java.util.List;
import java.util.concurrent.Callable;

public class j_2 implements Callable<Void> {
    private final app.dispatch.TaggedDispatcher params;
    private final Object listener;

    private j_2(app.dispatch.TaggedDispatcher params, Object listener) {
        this.params = params;
        this.listener = listener;
    }

    public j_2(BillingClient client, app.dispatch.TaggedDispatcher params, ProductDetailsResponseListener listener, int kind) {
        this(params, listener);
    }

    public j_2(BillingClient client, PurchasesResponseListener listener) {
        this((app.dispatch.TaggedDispatcher) null, (Object) listener);
    }

    @Override
    public Void call() {
        if (params != null) {
            ((ProductDetailsResponseListener) listener).l(new e_2(0, ""), (List<Object>) (List<?>) params.payload);
        } else {
            ((PurchasesResponseListener) listener).c(new e_2(0, ""), zzai.zzk());
        }
        return null;
    }
}
