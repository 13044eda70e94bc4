// Stand-in for Play Billing's internal immutable list (the product list of a product-details query).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;

public final class zzai extends ArrayList<Object> {
}
