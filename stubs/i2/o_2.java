// Stand-in for the Facebook SDK's SessionInfo: a session's times, saved in the SDK's preferences.
package i2;

import android.content.Context;

import sdk.Sdk;

public class o_2 {
    public final Long sessionStartTime;
    public final Long sessionLastEventTime;

    public o_2(Long sessionStartTime, Long sessionLastEventTime) {
        this.sessionStartTime = sessionStartTime;
        this.sessionLastEventTime = sessionLastEventTime;
    }

    /** clearSavedSessionFromDisk. */
    public static void a() {
        if (Sdk.applicationContext != null) {
            Sdk.applicationContext.getSharedPreferences("com.facebook.appevents.SessionInfo", Context.MODE_PRIVATE).edit().clear().apply();
        }
    }
}
