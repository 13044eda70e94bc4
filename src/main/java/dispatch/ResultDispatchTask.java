package dispatch;

import X3.a_2;
import unzip.UnzipListener;

/**
 * Hands an extraction result to its listener (run on the main thread).
 */
public final class ResultDispatchTask implements Runnable {
    private final UnzipListener listener;
    private final boolean success;
    private final a_2 download;

    public ResultDispatchTask(UnzipListener listener, boolean success, a_2 download) {
        this.listener = listener;
        this.success = success;
        this.download = download;
    }

    @Override
    public void run() {
        listener.onUnzipResult(success, download);
    }
}
