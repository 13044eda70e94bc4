package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for Firebase Messaging's token worker: completes the source with the token. */
public class f_2 implements Runnable {
    private final FirebaseMessaging messaging;
    private final TaskCompletionSource<String> source;

    public f_2(int kind, FirebaseMessaging messaging, TaskCompletionSource<String> source) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        source.setResult(messaging.blockingGetToken());
    }
}
