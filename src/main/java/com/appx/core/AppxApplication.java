package com.appx.core;

import android.app.Application;

/**
 * The app's Application: it keeps itself at hand for the helpers that read settings and resources
 * without a Context (AppSettings, StringUtils).
 */
public class AppxApplication extends Application {

    private static AppxApplication instance;

    public static AppxApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
