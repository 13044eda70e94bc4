package calls;

import java.util.concurrent.CompletableFuture;

import retrofit2.Call;

/** Stand-in for Retrofit's package-private CompletableFuture adapter future: cancelling it cancels the call. */
public class CallFuture extends CompletableFuture<Object> {
    private final Call<?> call;

    public CallFuture(Call<?> call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
