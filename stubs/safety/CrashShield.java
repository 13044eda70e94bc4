package safety;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Facebook SDK's crash shield (not served here): switched-off classes, and failures logged. */
public final class CrashShield {
    public static final Set<Object> disabledClasses = ConcurrentHashMap.newKeySet();

    public static void handleThrowable(Object source, Throwable throwable) {
        Log.w("CrashShield", String.valueOf(source), throwable);
    }
}
