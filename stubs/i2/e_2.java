// Stand-in for the Facebook SDK's AppEventUtility: the emulator check and an activity's root view.
package i2;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public final class e_2 {
    public static boolean c() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for");
    }

    public static View b(Activity activity) {
        return activity == null || activity.getWindow() == null ? null : activity.getWindow().getDecorView().getRootView();
    }
}
