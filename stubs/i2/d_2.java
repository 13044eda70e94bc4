// Stand-in for the Facebook SDK's ActivityLifecycleTracker state: session, activities in front, app id, pending task.
package i2;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;

public final class d_2 {
    public static volatile o_2 e;
    public static final AtomicInteger d = new AtomicInteger(0);
    public static String g;
    public static final Object c = new Object();
    public static ScheduledFuture<?> b;
}
