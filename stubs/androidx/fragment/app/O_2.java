package androidx.fragment.app;

import java.util.ArrayDeque;

/**
 * Stand-in for the parts of androidx.fragment's FragmentManager that are package-private there: the queue of
 * fragments waiting for an activity result (E) and the lookup of a fragment by its internal name (c).
 */
public class O_2 {
    public final ArrayDeque<K_2> E = new ArrayDeque<>();
    public final Store c;

    public O_2(FragmentManager fragmentManager) {
        c = new Store(fragmentManager);
    }

    /** The fragment store: finds an added fragment (or a child's) by its internal name. */
    public static final class Store {
        private final FragmentManager fragmentManager;

        Store(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Fragment h(String who) {
            return fragmentManager.findFragmentByWho(who);
        }
    }
}
