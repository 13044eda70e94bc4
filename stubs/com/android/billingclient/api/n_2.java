// Stand-in for Play Billing's internal log-entry builder: a line naming the reason, the operation and the result.
package com.android.billingclient.api;

public final class n_2 {

    private n_2() {
    }

    public static String a(int reason, int operation, e_2 result) {
        return "reason " + reason + ", operation " + operation + ": " + result.a + " " + result.b;
    }
}
