package logging;

import android.util.Log;

import java.util.Arrays;

/**
 * The app's debug logger: it writes what it is given to the debug log.
 */
public final class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(Object... values) {
        Log.d(TAG, Arrays.toString(values));
    }
}
