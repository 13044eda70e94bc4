package com.appx.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.Locale;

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

    /** A string resource of the app, without a Context at hand. */
    public static String getString(int id) {
        return AppxApplication.getInstance().getString(id);
    }

    /** A stored value as shown: underscores become spaces and each word starts upper case ("uttar_pradesh": "Uttar Pradesh"). */
    public static String toDisplayText(String value) {
        StringBuilder text = new StringBuilder();
        for (String word : value.replace('_', ' ').trim().split("\\s+")) {
            if (!word.isEmpty()) {
                text.append(text.length() > 0 ? " " : "").append(word.substring(0, 1).toUpperCase(Locale.ROOT))
                        .append(word.substring(1).toLowerCase(Locale.ROOT));
            }
        }
        return text.toString();
    }

    // ---- doubts (DoubtDetailFragment) ----

    /** A "yyyy-MM-dd HH:mm:ss" time as "dd MMM yyyy, hh:mm a" (01 May 2024, 02:30 PM); other text as it is. */
    public static String formatDateTime(String dateTime) {
        try {
            java.util.Date date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH).parse(dateTime);
            return new java.text.SimpleDateFormat("dd MMM yyyy, hh:mm a", java.util.Locale.ENGLISH).format(date);
        } catch (java.text.ParseException | NullPointerException e) {
            return dateTime;
        }
    }
}
