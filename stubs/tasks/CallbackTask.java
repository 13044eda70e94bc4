// Stand-in for androidx.core's CallbackWithHandler success runnable (kind 5): hands the typeface to the callback.
package tasks;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

public final class CallbackTask implements Runnable {
    private final FontRequestCallback callback;
    private final Object value;

    public CallbackTask(int kind, FontRequestCallback callback, Object value, boolean flag) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved((Typeface) value);
    }
}
