// Stand-in for Retrofit's Response under the name MultiTaskHandler uses (fields raw, body, errorBody of the real one).
package api;

import net.RawResponse;
import okhttp3.ResponseBody;
import retrofit2.Response;

public class ApiResponse {
    public final RawResponse raw;
    public final Object body;
    public final ResponseBody errorBody;

    public ApiResponse(Response response) {
        raw = new RawResponse(response.raw());
        body = response.body();
        errorBody = response.errorBody();
    }
}
