package app.data.prefs;

import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.e_2;

import java.util.List;

import app.purchase.PurchaseCallbackHandler;
import app.ui.MyPurchasesFragment;
import app.ui.PagerSource;

/**
 * Play Billing for the purchases screen: connects the billing client, keeps the product details and the
 * purchases it answers, and runs an action that waited for the connection.
 */
public class BillingViewModel extends ViewModel implements PurchasesResponseListener {
    public final BillingClient billingClient = new BillingClient();
    public PagerSource view;
    public MyPurchasesFragment sink;
    public boolean pendingAction;
    public Runnable pendingTask;
    public List<Object> productDetails;
    public List<Object> purchases;

    /** Connects; the set-up result goes to PurchaseCallbackHandler.onBillingResult. */
    public void connect(MyPurchasesFragment host) {
        view = host;
        sink = host;
        host.showPleaseWaitDialog();
        billingClient.startConnection(result -> new PurchaseCallbackHandler(this, 10).onBillingResult(result));
    }

    public void runPendingAction() {
        pendingAction = false;
        if (pendingTask != null) {
            pendingTask.run();
            pendingTask = null;
        }
    }

    @Override
    public void c(e_2 billingResult, List<Object> purchases) {
        this.purchases = purchases;
    }
}
