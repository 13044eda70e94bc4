package androidx.appcompat.app;

import android.content.Context;

/**
 * Stand-in for appcompat's AppCompatDelegateImpl (package-private there): the action bar and its themed context
 * that the drawer toggle delegate reads, taken from the activity it serves.
 */
public class C_2 {
    public ActionBar C_3;
    private final AppCompatActivity activity;

    public C_2(AppCompatActivity activity) {
        this.activity = activity;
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
