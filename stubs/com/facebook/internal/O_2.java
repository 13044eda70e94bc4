// Stand-in for the Facebook SDK's argument checks (Validate), under the names the code uses.
package com.facebook.internal;

public final class O_2 {

    private O_2() {
    }

    /** notNull: throws when the argument is null. */
    public static void d(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
