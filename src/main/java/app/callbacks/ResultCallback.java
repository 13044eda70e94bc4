package app.callbacks;

import android.os.Bundle;

import app.auth.LoginRequest;
import app.auth.TokenLoginHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ends a token login once the user's profile is known: it puts the profile's id into the result
 * bundle as the user id and completes the login with it. Kind 10 is the only kind that is built, and
 * the flag is not read.
 */
public class ResultCallback {

    private final TokenLoginHandler handler;
    private final Bundle result;
    private final LoginRequest request;

    public ResultCallback(TokenLoginHandler handler, Bundle result, LoginRequest request, int kind, boolean flag) {
        this.handler = handler;
        this.result = result;
        this.request = request;
    }

    /** The profile was loaded. */
    public void c(JSONObject profile) {
        try {
            result.putString("com.facebook.platform.extra.USER_ID", profile.getString("id"));
            handler.complete(request, result);
        } catch (JSONException e) {
            onFailure(e);
        }
    }

    /** The profile could not be loaded: the login ends with the error. */
    public void onFailure(Exception e) {
        handler.loginClient.complete(null, e);
    }
}
