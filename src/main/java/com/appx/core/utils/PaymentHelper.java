package com.appx.core.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.dispatch.TaggedDispatcher;
import app.network.RetrofitClient;

/**
 * Records a completed purchase with the API and reports what went wrong with it.
 */
public class PaymentHelper {
    public final Context context;

    public PaymentHelper(Context context) {
        this.context = context;
    }

    /** The answer comes back to a TaggedDispatcher holding this helper (its purchase-record branch). */
    public void recordPurchase(String itemId, String itemType, String transactionId, String amount) {
        RetrofitClient.getInstance().getApi().recordPurchase(itemId, itemType, transactionId, amount)
                .enqueue(new TaggedDispatcher(this, 0));
    }

    public void handleFailure(String reason) {
        Log.e("PaymentHelper", reason);
        Toast.makeText(context, reason, Toast.LENGTH_LONG).show();
    }
}
