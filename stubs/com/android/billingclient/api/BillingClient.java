// Stand-in for Play Billing's client (no Play service here): it connects at once, runs each query on the calling
// thread and has nothing bought. Its members are named as the code reaches into them.
package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class BillingClient {
    /** Whether product details can be queried. */
    public boolean p;

    public void startConnection(BillingClientStateListener listener) {
        p = true;
        listener.onBillingSetupFinished(new e_2(0, ""));
    }

    /** isReady */
    public boolean a() {
        return p;
    }

    /** The handler for time-outs. */
    public Handler b() {
        return new Handler(Looper.getMainLooper());
    }

    /** The result when a task could not be started. */
    public e_2 d() {
        return p_2.j;
    }

    /** Runs the task; null would mean it could not be started. */
    public Future<?> e(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<?> future = new FutureTask<>(task);
        future.run();
        return future;
    }

    public void f(Object logEntry) {
        Log.d("BillingClient", String.valueOf(logEntry));
    }
}
