// Stand-in for Play Billing's QueryProductDetailsParams: a = the products asked for.
package w2;

import com.google.android.gms.internal.play_billing.zzai;

public class d_2 {
    public final zzai<?> a;

    public d_2(B2.e_2 builder) {
        this.a = builder.b;
    }
}
