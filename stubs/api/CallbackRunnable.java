// Stand-in for Retrofit's ExecutorCallbackCall callback runnables: 0 hands on a response (a failure if the call was
// cancelled meanwhile), 1 a failure.
package api;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.download.MultiTaskHandler;

public class CallbackRunnable implements Runnable {
    private final MultiTaskHandler owner;
    private final Callback callback;
    private final Object result;
    private final int kind;

    public CallbackRunnable(MultiTaskHandler owner, Callback callback, Object result, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The callback is handed the wrapped call itself, unlike Retrofit, which passes its
        // ExecutorCallbackCall wrapper.
        Call call = ((CallbackExecutorAdapter) owner.second).delegate;
        if (kind == 1) {
            callback.onFailure(call, (Throwable) result);
        } else if (call.isCanceled()) {
            callback.onFailure(call, new IOException("Canceled"));
        } else {
            callback.onResponse(call, (Response) result);
        }
    }
}
