// Stand-in for the Facebook SDK's CrashShieldHandler: what threw once is disabled, and the throwable is logged.
package safety;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class CrashShield {
    public static final Set<Object> disabledClasses = Collections.synchronizedSet(new HashSet<>());

    public static void handleThrowable(Object shielded, Throwable throwable) {
        disabledClasses.add(shielded);
        Log.w("CrashShield", "Disabled " + shielded, throwable);
    }
}
