package callbacks;

import calls.CallFuture;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Stand-in for Retrofit's package-private body callback of the CompletableFuture adapter: completes the future
 * with the body of a successful response, else with an HttpException or the failure.
 */
public class FutureCallback implements Callback<Object> {
    private final CallFuture future;

    public FutureCallback(CallFuture future, int kind) {
        this.future = future;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            future.complete(response.body());
        } else {
            future.completeExceptionally(new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        future.completeExceptionally(t);
    }
}
