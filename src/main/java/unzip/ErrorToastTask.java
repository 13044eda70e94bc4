package unzip;

import android.content.Context;
import android.widget.Toast;

import java.io.IOException;

/**
 * Shows an extraction error's message in a toast (run on the main thread).
 */
public final class ErrorToastTask implements Runnable {
    private final Context context;
    private final IOException error;

    public ErrorToastTask(int kind, Context context, IOException error) {
        this.context = context;
        this.error = error;
    }

    @Override
    public void run() {
        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
