package app.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's saved details, in the app's preference store.
 */
public class UserPrefs {
    public static final String USER_ID = "userId";

    private final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public UserPrefs(Context context) {
        preferences = AppSettings.getPreferences(context);
        editor = preferences.edit();
    }

    /** "" when nobody is signed in. */
    public String getUserId() {
        return preferences.getString(USER_ID, "");
    }

    public String getState() {
        return preferences.getString("state", null);
    }

    public void setState(String state) {
        editor.putString("state", state).apply();
    }

    // ---- doubts (DoubtDetailFragment) ----

    /** The name in the saved USER_DETAILS; "" when none are saved. */
    public String getName() {
        com.appx.core.model.GeneralModel details = new com.google.gson.Gson()
                .fromJson(preferences.getString("USER_DETAILS", null), com.appx.core.model.GeneralModel.class);
        return details == null || details.getName() == null ? "" : details.getName();
    }

    // ---- the profile form (ProfileDetailsFragment): the name and email in the saved USER_DETAILS ----
    public void storeFirstInput(String name) {
        storeDetail("name", name);
    }

    public void storeSecondInput(String email) {
        storeDetail("email", email);
    }

    private void storeDetail(String field, String value) {
        com.google.gson.JsonObject details = com.google.gson.JsonParser
                .parseString(preferences.getString("USER_DETAILS", "{}")).getAsJsonObject();
        details.addProperty(field, value);
        editor.putString("USER_DETAILS", details.toString()).apply();
    }
}
