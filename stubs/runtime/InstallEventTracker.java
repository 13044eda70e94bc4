// Stand-in for the Facebook SDK's CodelessManager state: the session check, the indexing switch and the indexer.
package runtime;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import e2.l_2;

public final class InstallEventTracker {
    public static Boolean started = Boolean.FALSE;
    public static final AtomicBoolean appIndexingEnabled = new AtomicBoolean(false);
    public static String deviceSessionId;
    public static l_2 viewIndexer;

    public static synchronized String getDeviceSessionId() {
        if (deviceSessionId == null) {
            deviceSessionId = UUID.randomUUID().toString();
        }
        return deviceSessionId;
    }
}
