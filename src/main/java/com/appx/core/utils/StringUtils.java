package com.appx.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

import app.data.prefs.AppSettings;

/**
 * The app's small static helpers: text and list checks, settings flags, connectivity.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** Course lists use the grid adapter when the setting COURSE_GRID is "1". */
    public static boolean useCourseGrid() {
        return AppSettings.isConfigLoaded() && "1".equals(AppSettings.getConfig().COURSE_GRID);
    }

    /** True when the device has a connected network. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isListEmpty(List<?> list) {
        return isEmptyList(list);
    }

    public static boolean isEmpty(List<?> list) {
        return isEmptyList(list);
    }

    /** A string resource of the app, read through the application (no Context needed). */
    public static String getResourceString(int id) {
        return com.appx.core.AppxApplication.getInstance().getString(id);
    }

    public static String getString(int id) {
        return getResourceString(id);
    }
}
