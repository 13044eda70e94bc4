// Stand-in for the billing product builder that MultiTaskHandler kind 12 (first, second, buildProduct()) is, until
// that file compiles: b = product id, c = product type, j() builds the product.
package W0;

import com.android.billingclient.api.i_2;

public class s_2 {
    public String b;
    public String c;

    public s_2(int kind) {
    }

    public i_2 j() {
        return new i_2(this);
    }
}
