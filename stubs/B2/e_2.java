// Stand-in for Play Billing's QueryProductDetailsParams.Builder: b = the product list.
package B2;

import com.google.android.gms.internal.play_billing.zzai;

public class e_2 {
    public zzai<?> b;

    public e_2(int kind, boolean unused) {
    }
}
