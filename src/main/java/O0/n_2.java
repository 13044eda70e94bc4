package O0;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.e_2;

import java.util.List;

import app.data.prefs.BillingViewModel;

/**
 * The shrinker's group of app callbacks; kind 21 hands product details to the billing view model.
 */
public final class n_2 implements ProductDetailsResponseListener {
    private final Object target;

    public n_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void l(e_2 billingResult, List<Object> productDetails) {
        ((BillingViewModel) target).productDetails = productDetails;
    }
}
