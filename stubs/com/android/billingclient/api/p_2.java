// Stand-in for Play Billing's internal table of fixed results, the ones the code reads.
package com.android.billingclient.api;

public final class p_2 {
    public static final e_2 e = new e_2(5, "Invalid product type.");
    public static final e_2 j = new e_2(-1, "Service connection is disconnected.");
    public static final e_2 o = new e_2(-2, "Feature is not supported.");

    private p_2() {
    }
}
