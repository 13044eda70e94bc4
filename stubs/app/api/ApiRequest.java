// Stand-in for the Facebook SDK's Graph request (sign-in service, not rebuilt): Graph requests get no data.
package app.api;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.TreeMap;

public class ApiRequest {

    /** Hears how a request ended: {@code data} is null when it brought none. */
    public interface Callback {
        void onCompleted(ApiRequest request, JSONObject data);
    }

    private final String graphPath;
    private final Bundle parameters;
    private final RequestMethod method;
    private Callback callback;

    /** {@code accessToken} is not used: this stand-in reaches no Graph server. */
    public ApiRequest(Object accessToken, String graphPath, Bundle parameters, RequestMethod method, Callback callback) {
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.method = method;
        this.callback = callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** No Graph server is reached: the callback hears at once that the request got no data. */
    public void executeAsync() {
        if (callback != null) {
            callback.onCompleted(this, null);
        }
    }

    @Override
    public String toString() {
        TreeMap<String, Object> values = new TreeMap<>();
        for (String key : parameters.keySet()) {
            values.put(key, parameters.get(key));
        }
        return method + " " + graphPath + " " + values;
    }
}
