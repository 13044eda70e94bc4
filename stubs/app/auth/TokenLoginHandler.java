// Stand-in for the Facebook SDK's token login handler (sign-in service, not rebuilt): its token client, login client and log extras.
package app.auth;

import android.os.Bundle;

import com.facebook.internal.W;

import java.util.HashMap;
import java.util.Map;

public class TokenLoginHandler {

    /** The client that asks the Facebook app for a token; {@code c} hears when it is done. */
    public static class TokenClient {
        public W c;
    }

    public TokenClient tokenClient;
    public final LoginClient loginClient;
    public final Map<String, String> logExtras = new HashMap<>();

    public TokenLoginHandler(LoginClient loginClient) {
        this.loginClient = loginClient;
    }

    /** Ends the login with the token result. */
    public void complete(LoginRequest request, Bundle result) {
        loginClient.complete(result, null);
    }

    public void putLogExtra(String key, String value) {
        logExtras.put(key, value);
    }
}
