// Stand-in for Retrofit's package-private future callbacks (kind 3: the future completes with the Response; kind 4: with
// the body of a successful one, else an HttpException) and for Play Billing's QueryProductDetailsParams.Builder (value).
package support;

import net.CallFuture;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public final class CallbackAdapter implements Callback<Object> {
    private final CallFuture future;
    private final int kind;
    public Object value;

    /** kinds 3 and 4 are the future callbacks; the billing builder (kind 22) has no future. */
    public CallbackAdapter(CallFuture future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (kind != 4) {
            future.complete(response);
        } else if (response.isSuccessful()) {
            future.complete(response.body());
        } else {
            future.completeExceptionally(new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        future.completeExceptionally(throwable);
    }
}
