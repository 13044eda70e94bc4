// Stand-in for AppCompatDelegateImpl.PanelFeatureState (package-private): a panel's feature id, menu and open state.
package androidx.appcompat.app;

import androidx.appcompat.view.menu.MenuBuilder;

public final class B_2 {
    public final int a;
    public MenuBuilder h;
    public boolean isOpen;

    public B_2(int featureId) {
        this.a = featureId;
    }
}
