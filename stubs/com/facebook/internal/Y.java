// Stand-in for the Facebook SDK's profile cache: the "me" profile of each access token.
package com.facebook.internal;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class Y {

    public static final Map<String, JSONObject> a = new HashMap<>();

    private Y() {
    }
}
