// Stand-in for androidx.fragment's BackStackRecord under its shrunk name: c = addToBackStack, f = replace, h(true) =
// commitAllowingStateLoss.
package androidx.fragment.app;

public class a_2 {
    private final FragmentTransaction transaction;

    public a_2(FragmentManager manager) {
        transaction = manager.beginTransaction();
    }

    public void c(String name) {
        transaction.addToBackStack(name);
    }

    public void f(int containerId, Fragment fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
    }

    public int h(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
