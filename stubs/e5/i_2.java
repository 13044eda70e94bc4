// Stand-in for Kotlin's Intrinsics under its shrunk name: f = checkNotNullParameter, n =
// throwUninitializedPropertyAccessException, a = areEqual (each hands on to kotlin.jvm.internal.Intrinsics).
package e5;

import kotlin.jvm.internal.Intrinsics;

public final class i_2 {
    private i_2() {
    }

    public static void f(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void n(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
