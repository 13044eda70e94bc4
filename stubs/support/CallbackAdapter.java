// Stand-in for Retrofit's package-private future callback (kind 3: the future completes with the Response) and for Play Billing's QueryProductDetailsParams.Builder (value: the product list).
package support;

import net.CallFuture;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CallbackAdapter implements Callback<Object> {
    private final CallFuture future;
    public Object value;

    /** kind 3 is the future callback; the billing builder (kind 22) has no future. */
    public CallbackAdapter(CallFuture future, int kind) {
        this.future = future;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        future.complete(response);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        future.completeExceptionally(throwable);
    }
}
