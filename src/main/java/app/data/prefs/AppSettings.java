/*
 * Reads the app's configuration from the settings.json asset with Gson and caches it against the
 * application instance, so each getter below rereads it only when that instance changes. Every
 * getter goes through getConfig and returns a fallback when no configuration could be read: false,
 * "", an empty list or null. All screens share one private SharedPreferences store, always opened
 * through the application context.
 */
package app.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.appx.core.AppxApplication;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings: its configuration, read from its own settings file (assets/settings.json), and
 * the one SharedPreferences store that all screens share.
 */
public final class AppSettings {

    public static final String PREFS_NAME = "appx_prefs";
    public static final String SETTINGS_FILE = "settings.json";

    private static AppConfig config;
    private static Context configContext;

    private AppSettings() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The configuration of the running application, read once per application; null when the
     * settings file cannot be read.
     */
    public static synchronized AppConfig getConfig() {
        Context app = AppxApplication.getInstance();
        // The cache is keyed to the application object. A new instance causes a reread; the same
        // instance reuses the result, even when that result is null.
        if (configContext != app) {
            configContext = app;
            try (Reader reader = new InputStreamReader(app.getAssets().open(SETTINGS_FILE), StandardCharsets.UTF_8)) {
                config = new Gson().fromJson(reader, AppConfig.class);
            } catch (IOException e) {
                // configContext is already set at this point, so a failed read is not retried for
                // this application; every call gets null until the instance changes.
                config = null;
            }
        }
        return config;
    }

    public static boolean isConfigLoaded() {
        return getConfig() != null;
    }

    public static boolean isGroupedCoursesEnabled() {
        // Only the exact string "1" turns the grouped list on; any other value, or no value,
        // leaves it off.
        return isConfigLoaded() && "1".equals(getConfig().GROUPED_COURSES);
    }

    public static String getDefaultCourseFilter() {
        return isConfigLoaded() && getConfig().DEFAULT_COURSE_FILTER != null ? getConfig().DEFAULT_COURSE_FILTER : "";
    }

    public static String getAccessKey() {
        return isConfigLoaded() ? getConfig().ACCESS_KEY : null;
    }

    public static List<String> getYoutubeApiKeys() {
        // Returns a new empty list when there are no keys, so callers can loop without a null
        // check.
        return isConfigLoaded() && getConfig().YOUTUBE_API_KEYS != null ? getConfig().YOUTUBE_API_KEYS : new ArrayList<>();
    }

    public static String getUrl() {
        return isConfigLoaded() ? getConfig().URL : null;
    }
}
