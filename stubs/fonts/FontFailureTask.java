// Stand-in for androidx.core's CallbackWithHandler failure runnable: tells the callback the request failed.
package fonts;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

public final class FontFailureTask implements Runnable {
    private final int status;
    private final FontRequestCallback callback;

    public FontFailureTask(int status, int kind, FontRequestCallback callback) {
        this.status = status;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(status);
    }
}
