/*
 * Runs on a worker of the unzip pool: it extracts the zip into the target folder, frees the key in
 * the owner's map of running work, then posts the outcome for the listener. An IOException becomes
 * a reported error and a false result instead of escaping the thread.
 */
package unzip;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import X3.a_2;
import app.download.MultiTaskHandler;

/**
 * Extracts one zip on the unzip pool, then frees its path and tells the listener.
 */
public final class UnzipTask implements Runnable {
    private final MultiTaskHandler owner;
    private final File zip;
    private final File target;
    private final Context context;
    private final String key;
    private final UnzipListener listener;
    private final a_2 download;

    public UnzipTask(MultiTaskHandler owner, File zip, File target, Context context, String key,
                     UnzipListener listener, a_2 download) {
        this.owner = owner;
        this.zip = zip;
        this.target = target;
        this.context = context;
        this.key = key;
        this.listener = listener;
        this.download = download;
    }

    @Override
    public void run() {
        // Stays false unless extractZip returns normally, so any IOException reports failure.
        boolean success = false;
        try {
            MultiTaskHandler.extractZip(context, zip, target);
            success = true;
        } catch (IOException e) {
            // reportError shows the failure on screen; the task then goes on to free the key and
            // report.
            MultiTaskHandler.reportError(context, e);
        }
        ((Map) owner.second).remove(key);
        // postResult hands the outcome to the listener through ResultDispatchTask, whose listener
        // is told on the main thread.
        MultiTaskHandler.postResult(listener, success, download);
    }
}
