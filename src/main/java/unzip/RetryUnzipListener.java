/*
 * Keeps every argument of MultiTaskHandler.downloadAndUnzip, so pressing Retry repeats that exact
 * call for the same zip, target folder, listener, download and context.
 */
package unzip;

import android.content.Context;
import android.content.DialogInterface;

import java.io.File;

import X3.a_2;
import app.download.MultiTaskHandler;

/**
 * The "Retry" button of the not-enough-space dialog: tries the extraction again.
 */
public final class RetryUnzipListener implements DialogInterface.OnClickListener {
    private final MultiTaskHandler owner;
    private final File zip;
    private final File target;
    private final UnzipListener listener;
    private final a_2 download;
    private final Context context;

    public RetryUnzipListener(MultiTaskHandler owner, File zip, File target, UnzipListener listener, a_2 download,
                              Context context) {
        this.owner = owner;
        this.zip = zip;
        this.target = target;
        this.listener = listener;
        this.download = download;
        this.context = context;
    }

    /**
     * Which button was pressed is ignored; the listener is meant to be set only on the Retry
     * button.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs the whole download-and-unzip path again; if space is still short, that path can
        // show the dialog once more.
        owner.downloadAndUnzip(zip, target, listener, download, context);
    }
}
