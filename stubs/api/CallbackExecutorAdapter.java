// Stand-in for Retrofit's ExecutorCallbackCall (package-private there): the wrapped call and the executor its answers are re-posted on.
package api;

import java.util.concurrent.Executor;

import retrofit2.Call;

public class CallbackExecutorAdapter {
    public final Executor callbackExecutor;
    public final Call delegate;

    public CallbackExecutorAdapter(Executor callbackExecutor, Call delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }
}
