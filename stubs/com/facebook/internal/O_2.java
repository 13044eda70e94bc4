// Stand-in for the Facebook SDK's Validate: f() is sdkInitialized(), which fails until the SDK has a context.
package com.facebook.internal;

import settings.SdkSettings;

public final class O_2 {

    public static void f() {
        if (SdkSettings.appContext == null) {
            throw new IllegalStateException("The SDK has not been initialized");
        }
    }
}
