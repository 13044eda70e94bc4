// Stand-in for Play Billing's BillingClientStateListener: told how the connection set-up ended.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(e_2 billingResult);
}
