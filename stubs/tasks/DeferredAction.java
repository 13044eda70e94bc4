package tasks;

import app.download.TypedHolder;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.m_2;

/** Stand-in for the barcode capture manager's posted runnable: returns the decoded result to the caller. */
public class DeferredAction implements Runnable {
    private final TypedHolder holder;
    private final BarcodeResult result;

    public DeferredAction(int kind, TypedHolder holder, BarcodeResult result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void run() {
        ((m_2) holder.value).returnResult(result);
    }
}
