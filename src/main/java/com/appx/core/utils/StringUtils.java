package com.appx.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.List;

import app.data.prefs.AppSettings;

import com.appx.core.AppxApplication;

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

    // ---- content screens (RecentListFragment, StudyMaterialFragment, FeedFragment) ----

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isListEmpty(List<?> list) {
        return isEmptyList(list);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isOnline(context);
    }

    /** A string resource of the app, without a Context at hand. */
    public static String getString(int id) {
        return AppxApplication.getInstance().getString(id);
    }

    /** A link to an app in the app store (market: or the store's web address). */
    public static boolean isAppLink(String url) {
        return url.startsWith("market://") || url.contains("play.google.com/store/apps");
    }

    /** Opens a WhatsApp chat link in the app that views it. */
    public static void openWhatsAppLink(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
