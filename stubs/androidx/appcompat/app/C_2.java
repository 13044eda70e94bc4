// Stand-in for AppCompatDelegateImpl's package-private panel state: panels (Z), has-action-bar (T), window (l), destroyed (e0).
package androidx.appcompat.app;

import android.view.Menu;
import android.view.Window;

public class C_2 {
    public B_2[] Z;
    public boolean T;
    public Window l;
    public boolean e0;

    public C_2(Window window) {
        this.l = window;
    }

    /** callOnPanelClosed: an open panel tells the window callback, unless the delegate is destroyed. */
    public void o(int featureId, B_2 panel, Menu menu) {
        if (menu == null) {
            menu = panel.h;
        }
        Window.Callback callback = l.getCallback();
        if (panel.isOpen && !e0 && callback != null) {
            callback.onPanelClosed(featureId, menu);
        }
    }

    /** closePanel: closes the panel, telling the window callback first when asked to. */
    public void q(B_2 panel, boolean doCallback) {
        if (doCallback && panel.isOpen) {
            o(panel.a, panel, null);
        }
        panel.isOpen = false;
    }
}
