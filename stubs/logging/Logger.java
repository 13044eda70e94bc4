package logging;

import android.util.Log;

/** Stand-in for the root checker library's logger. */
public final class Logger {

    public static void debug(String message) {
        Log.d("RootCheck", message);
    }
}
