// Stand-in for Retrofit's Callback under the name MultiTaskHandler uses: a real retrofit2.Callback whose answers arrive as ApiCall/ApiResponse.
package api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public interface ApiCallback extends Callback {
    void onResponse(ApiCall call, ApiResponse response);

    void onFailure(ApiCall call, Throwable t);

    @Override
    default void onResponse(Call call, Response response) {
        onResponse(new ApiCall(call), new ApiResponse(response));
    }

    @Override
    default void onFailure(Call call, Throwable t) {
        onFailure(new ApiCall(call), t);
    }
}
