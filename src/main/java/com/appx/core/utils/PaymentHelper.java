package com.appx.core.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Records a completed purchase with the API and reports what went wrong with it.
 */
public class PaymentHelper {
    public final Context context;

    public PaymentHelper(Context context) {
        this.context = context;
    }

    public void handleFailure(String reason) {
        Log.e("PaymentHelper", reason);
        Toast.makeText(context, reason, Toast.LENGTH_LONG).show();
    }
}
