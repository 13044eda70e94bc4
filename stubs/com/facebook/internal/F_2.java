// Stand-in for the Facebook SDK's fragment wrapper (a sign-in service, not rebuilt here).
package com.facebook.internal;

import androidx.fragment.app.Fragment;

/**
 * Wraps either a support fragment ({@code a}) or a native fragment ({@code b}); the other one is null.
 */
public final class F_2 {
    public final Fragment a;
    public final android.app.Fragment b;

    public F_2(Fragment fragment) {
        this.a = fragment;
        this.b = null;
    }

    public F_2(android.app.Fragment fragment) {
        this.a = null;
        this.b = fragment;
    }
}
