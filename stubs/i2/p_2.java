// Stand-in for the Facebook SDK's SessionLogger: a deactivation is only written to the debug log (no events service).
package i2;

import android.util.Log;

public final class p_2 {
    public static void e(String activityName, o_2 session, String appId) {
        Log.d("SessionLogger", "deactivate " + activityName + " app " + appId + " session " + (session == null ? null : session.sessionStartTime));
    }
}
