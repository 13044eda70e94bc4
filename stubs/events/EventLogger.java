package events;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Stand-in for the Facebook SDK's app-event logger (not served here): writes each event to the log. */
public class EventLogger {
    private final String appId;

    public EventLogger(Context context, String appId) {
        this.appId = appId;
    }

    public void log(Bundle parameters, String eventName) {
        Log.i("EventLogger", eventName + " " + parameters + (appId != null ? " app " + appId : ""));
    }
}
