// Stand-in for Play Billing's BillingResult (the library is not served here): a = response code, b = debug message.
package com.android.billingclient.api;

public class e_2 {
    public final int a;
    public final String b;

    public e_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
