// Stand-in for the Facebook SDK's GraphRequest: nothing is sent, and every request gets a response with no data.
package b2;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class s_2 {
    /** The requests executed so far, as a server would have received them. */
    public static final List<s_2> executed = new ArrayList<>();
    public final String path;
    public Bundle e;

    private s_2(String path) {
        this.path = path;
    }

    /** newPostRequest. */
    public static s_2 l(Object accessToken, String graphPath, JSONObject graphObject, Object callback) {
        return new s_2(graphPath);
    }

    /** executeAndWait. */
    public Response d() {
        executed.add(this);
        return new Response();
    }

    public static class Response {
        /** The response's JSON body: none. */
        public JSONObject b;
    }
}
