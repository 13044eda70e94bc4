// Stand-in for the billing Product builder that MultiTaskHandler kind 12 (first/second/buildProduct) is,
// until that file compiles: b = product id, c = product type, j() builds the product.
package W0;

import com.android.billingclient.api.i_2;

public class s_2 {
    public String b;
    public String c;

    public s_2(int kind) {
    }

    public i_2 j() {
        if ("first_party".equals(c)) {
            throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
        }
        if (b == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (c == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        return new i_2(this);
    }
}
