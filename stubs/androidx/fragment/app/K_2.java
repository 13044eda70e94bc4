package androidx.fragment.app;

/** Stand-in for FragmentManager.LaunchedFragmentInfo (package-private): who asked for a result, with which code. */
public class K_2 {
    public final String a;
    public final int b;

    public K_2(String who, int requestCode) {
        this.a = who;
        this.b = requestCode;
    }
}
