// Stand-in for Play Billing's internal timeout task: tells the listener that the query timed out.
package A6;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.e_2;
import com.google.android.gms.internal.play_billing.zzai;

public class g_2 implements Runnable {
    private final int kind;
    private final Object listener;

    public g_2(int kind, BillingClient client, Object listener, boolean unused) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        e_2 timeout = new e_2(-3, "Timeout");
        if (kind == 17) {
            ((ProductDetailsResponseListener) listener).l(timeout, zzai.zzk());
        } else {
            ((PurchasesResponseListener) listener).c(timeout, zzai.zzk());
        }
    }
}
