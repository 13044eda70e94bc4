// Stand-in for the Facebook SDK's login client (sign-in service, not rebuilt): counts the login handlers tried and keeps the outcome.
package app.auth;

import android.os.Bundle;

public class LoginClient {

    public ProgressListener progressListener;
    public int handlersTried;
    public Bundle result;
    public Exception error;

    /** Moves on to the next way of logging in; this stand-in has none, so it only counts. */
    public void tryNext() {
        handlersTried++;
    }

    public void complete(Bundle result, Exception error) {
        this.result = result;
        this.error = error;
    }
}
