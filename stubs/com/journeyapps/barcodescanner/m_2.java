package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.client.android.BeepManager;

/**
 * Stand-in for zxing-android-embedded's CaptureManager, whose fields are private: the scanner view (b), the beep
 * (i), the main-thread handler (j), and returning a result to the scanning activity.
 */
public class m_2 {
    public final DecoratedBarcodeView b;
    public final BeepManager i;
    public final Handler j = new Handler(Looper.getMainLooper());
    private final Activity activity;

    public m_2(Activity activity, DecoratedBarcodeView barcodeView) {
        this.activity = activity;
        this.b = barcodeView;
        this.i = new BeepManager(activity);
    }

    /** Sets the scan result intent as the activity's result and finishes it. */
    public void returnResult(BarcodeResult result) {
        activity.setResult(Activity.RESULT_OK, CaptureManager.resultIntent(result, null));
        activity.finish();
    }
}
