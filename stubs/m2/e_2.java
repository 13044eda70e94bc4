// Stand-in for the Facebook SDK's suggested-events ViewObserver: the activity whose views it watches.
package m2;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class e_2 {
    public final Reference<Activity> a;

    public e_2(Activity activity) {
        this.a = new WeakReference<>(activity);
    }
}
