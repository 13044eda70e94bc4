// Stand-in for the Facebook SDK's AttributionIdentifiers: no advertising-id service runs here, so there is no id.
package com.facebook.internal;

import android.content.Context;

public class d_2 {
    private String advertiserId;

    public static d_2 b(Context context) {
        return new d_2();
    }

    public String a() {
        return advertiserId;
    }
}
