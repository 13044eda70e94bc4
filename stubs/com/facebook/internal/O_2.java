package com.facebook.internal;

import sdk.Sdk;

/** Stand-in for the Facebook SDK's argument checks (not served here). */
public final class O_2 {

    /** Throws unless the SDK has been given its application context. */
    public static void f() {
        if (Sdk.applicationContext == null) {
            throw new IllegalStateException("The SDK has not been initialized");
        }
    }
}
