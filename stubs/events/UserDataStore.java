package events;

import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.Sdk;

/**
 * Stand-in for the Facebook SDK's user-data store (not served here): per key, a comma-separated list of hashed
 * values, kept in shared preferences as one JSON object.
 */
public final class UserDataStore {
    static final String KEY = "internal_user_data";
    public static SharedPreferences preferences;
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final ConcurrentHashMap<String, String> userData = new ConcurrentHashMap<>();

    /** Loads the stored JSON into userData (needs Sdk.applicationContext). */
    public static synchronized void initialize() throws JSONException {
        if (initialized.get()) {
            return;
        }
        preferences = Sdk.applicationContext.getSharedPreferences("user_data_store", 0);
        JSONObject stored = new JSONObject(preferences.getString(KEY, "{}"));
        for (Iterator<String> keys = stored.keys(); keys.hasNext(); ) {
            String key = keys.next();
            userData.put(key, stored.getString(key));
        }
        initialized.set(true);
    }

    /** Lower case; a phone number ("ph") keeps its digits only. */
    public static String normalize(String key, String value) {
        String lower = value.toLowerCase(Locale.ROOT);
        return "ph".equals(key) ? lower.replaceAll("[^0-9]", "") : lower;
    }
}
