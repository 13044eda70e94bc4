package com.appx.core.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.appx.core.R;
import com.appx.core.model.PurchaseNotificationModel;
import com.google.gson.Gson;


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

    // ---- settings rows and course cards (SettingsClickListener, CourseClickListener) ----

    public static final String PURCHASE_NOTIFICATION = "PURCHASE_NOTIFICATION";

    /** A list of the social links; choosing one opens it. */
    public static void openSocialLinks(FragmentActivity activity, List<String> links) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.social_links)
                .setItems(links.toArray(new String[0]), (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links.get(which)))))
                .show();
    }

    /** Shares the text through the apps that take plain text. */
    public static void launchWithText(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The text that recommends the app, with its store link. */
    public static String getDefaultText(Context context) {
        return context.getString(R.string.share_default_text, context.getString(R.string.app_name), context.getPackageName());
    }

    public static void launchDefault(Context context) {
        launchWithText(context, getDefaultText(context));
    }

    /** Keeps the item of the purchase about to start, for its notification. */
    public static void savePurchaseNotification(Context context, PurchaseNotificationModel model) {
        AppSettings.getPreferences(context).edit().putString(PURCHASE_NOTIFICATION, new Gson().toJson(model)).apply();
    }

    // ---- content screens (RecentListFragment, StudyMaterialFragment, FeedFragment) ----

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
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

    public static boolean isNetworkAvailable(Context context) {
        return isOnline(context);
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
