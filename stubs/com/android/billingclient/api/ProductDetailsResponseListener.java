// Stand-in for Play Billing's ProductDetailsResponseListener, under the method name the code uses.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {

    void l(e_2 billingResult, List<Object> productDetails);
}
