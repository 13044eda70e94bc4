// Stand-in for appcompat's AppCompatDelegateImpl (package-private there): panels (Z), has-action-bar (T), window (l),
// destroyed (e0), and the action bar (C_3) with its themed context that the drawer toggle delegate reads.
package androidx.appcompat.app;

import android.content.Context;
import android.view.Menu;
import android.view.Window;

public class C_2 {
    public B_2[] Z;
    public boolean T;
    public Window l;
    public boolean e0;
    public ActionBar C_3;
    private AppCompatActivity activity;

    public C_2(Window window) {
        this.l = window;
    }

    public C_2(AppCompatActivity activity) {
        this(activity.getWindow());
        this.activity = activity;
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

    /** Sets up the window's action bar (C_3), null when the theme has none. */
    public void A() {
        C_3 = activity.getSupportActionBar();
    }

    /** The action bar's themed context, else the activity. */
    public Context w() {
        A();
        Context context = C_3 != null ? C_3.getThemedContext() : null;
        return context != null ? context : activity;
    }
}
