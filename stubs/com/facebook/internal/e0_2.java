// Stand-in for the Facebook SDK's Utility.getCurrentLocale: the locale of the SDK's context, null without one.
package com.facebook.internal;

import java.util.Locale;

import settings.SdkSettings;

public final class e0_2 {
    public static Locale o() {
        return SdkSettings.appContext == null ? null : SdkSettings.appContext.getResources().getConfiguration().locale;
    }
}
