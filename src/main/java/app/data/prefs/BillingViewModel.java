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
 * Play Billing for the purchases screen: the client, the product details and purchases it answers, and an
 * action waiting for the connection.
 */
public class BillingViewModel extends ViewModel implements PurchasesResponseListener {
    public final BillingClient billingClient = new BillingClient();
    public PagerSource view;
    public MyPurchasesFragment sink;
    public boolean pendingAction;
    public Runnable pendingTask;
    public List<Object> productDetails;
    public List<Object> purchases;

    /** Connects; PurchaseCallbackHandler.onBillingResult takes the set-up result. */
    public void connect(MyPurchasesFragment host) {
        view = sink = host;
        host.showPleaseWaitDialog();
        billingClient.startConnection(result -> new PurchaseCallbackHandler(this, 10).onBillingResult(result));
    }

    public void runPendingAction() {
        pendingAction = false;
        pendingTask.run();
    }

    @Override
    public void c(e_2 billingResult, List<Object> purchases) {
        this.purchases = purchases;
    }
}
