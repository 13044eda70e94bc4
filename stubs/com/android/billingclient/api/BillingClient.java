// Stand-in for Play Billing's client (no Play service here): connects at once, runs queries on the
// calling thread, and has nothing bought. Members are named as the code reaches into them.
package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class BillingClient {
    /** Whether product details can be queried; true once connected. */
    public boolean p;
    private boolean ready;

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        p = true;
        listener.onBillingSetupFinished(new e_2(0, ""));
    }

    /** isReady */
    public boolean a() {
        return ready;
    }

    /** The handler that timeouts are posted to. */
    public Handler b() {
        return new Handler(Looper.getMainLooper());
    }

    /** The result to report when a task could not be started. */
    public e_2 d() {
        return ready ? new e_2(6, "Task could not be started.") : p_2.j;
    }

    /** Runs the task; null would mean it could not be started. */
    public Future<?> e(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<?> future = new FutureTask<>(task);
        future.run();
        return future;
    }

    /** Logs an entry built by n_2. */
    public void f(Object entry) {
        Log.d("BillingClient", String.valueOf(entry));
    }
}
