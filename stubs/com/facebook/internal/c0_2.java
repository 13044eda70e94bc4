// Stand-in for the Facebook SDK's Graph callback that caches the "me" profile of a token and hands it on.
package com.facebook.internal;

import app.api.ApiRequest;
import app.callbacks.ResultCallback;

import org.json.JSONObject;

import java.io.IOException;

public class c0_2 implements ApiRequest.Callback {

    private final ResultCallback callback;
    private final String accessToken;

    public c0_2(ResultCallback callback, String accessToken) {
        this.callback = callback;
        this.accessToken = accessToken;
    }

    @Override
    public void onCompleted(ApiRequest request, JSONObject data) {
        if (data == null) {
            callback.onFailure(new IOException("No data for " + request));
            return;
        }
        Y.a.put(accessToken, data);
        callback.c(data);
    }
}
