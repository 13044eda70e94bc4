// Stand-in for Play Billing's PurchasesResponseListener, under the method name the code uses.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {

    void c(e_2 billingResult, List<Object> purchases);
}
