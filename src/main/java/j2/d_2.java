package j2;

import android.content.SharedPreferences;

/**
 * The shrinker's outline of a saved preference write.
 */
public final class d_2 {

    private d_2() {
    }

    public static void n(SharedPreferences.Editor editor, String key, String value) {
        editor.putString(key, value).apply();
    }
}
