// Stand-in for the Facebook SDK's argument checks (Validate), under the names the code uses.
package com.facebook.internal;

import sdk.Sdk;

public final class O_2 {

    private O_2() {
    }

    /** sdkInitialized: throws unless the SDK has been given its application context. */
    public static void f() {
        if (Sdk.applicationContext == null) {
            throw new IllegalStateException("The SDK has not been initialized");
        }
    }

    /** notNull: throws when the argument is null. */
    public static void d(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }

    /** The install referrer has been looked at: it is not asked for again. */
    public static void a() {
        Sdk.applicationContext.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                .putBoolean("is_referrer_updated", true).apply();
    }
}
