// Stand-in for OkHttp's Response under the name MultiTaskHandler uses: code and isSuccessful() of the real okhttp3.Response.
package net;

import okhttp3.Response;

public class RawResponse {
    public final int code;
    private final Response response;

    public RawResponse(Response response) {
        this.response = response;
        this.code = response.code();
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }
}
