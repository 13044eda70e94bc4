package sdk;

import android.content.Context;

import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for the Facebook SDK's global context (sign-in/analytics SDK, not served here). */
public final class Sdk {
    public static final HashSet<Object> loggingBehaviors = new HashSet<>();
    public static volatile Context applicationContext;
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public static Executor executor() {
        return EXECUTOR;
    }
}
