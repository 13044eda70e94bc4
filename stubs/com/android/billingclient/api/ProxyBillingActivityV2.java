package com.android.billingclient.api;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

/** Stand-in for Play Billing's proxy activity (billing is not served here): hands a launch result back and ends. */
public class ProxyBillingActivityV2 extends ComponentActivity {

    public void zzb(ActivityResult result) {
        setResult(result.getResultCode(), result.getData());
        finish();
    }
}
