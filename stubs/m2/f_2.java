// Stand-in for the Facebook SDK's suggested-events ViewOnClickListener: records the views given a listener (no events service).
package m2;

import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class f_2 {
    public static final Set<View> attached = Collections.newSetFromMap(new WeakHashMap<>());

    public static void a(View hostView, View rootView, String activityName) {
        attached.add(hostView);
    }
}
