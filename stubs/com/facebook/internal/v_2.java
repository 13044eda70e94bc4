// Stand-in for the Facebook SDK's fetched app settings: i = codeless events enabled for the app.
package com.facebook.internal;

public class v_2 {
    public boolean i;

    public v_2(boolean codelessEventsEnabled) {
        this.i = codelessEventsEnabled;
    }
}
