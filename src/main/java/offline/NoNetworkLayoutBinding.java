/*
 * Binds the included no-connection panel: the caller passes the panel's root view and gets back
 * that root plus its message text.
 */
package offline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.appx.core.R;

/**
 * View binding of layout/no_network_layout.xml, the no-connection panel that screens include.
 */
public final class NoNetworkLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView messageText;

    private NoNetworkLayoutBinding(LinearLayout root, TextView messageText) {
        this.root = root;
        this.messageText = messageText;
    }

    /**
     * The view must be the panel's LinearLayout root; another class throws ClassCastException, and
     * null throws NullPointerException at findViewById.
     */
    public static NoNetworkLayoutBinding bind(View view) {
        // messageText is searched only under this panel, so the no-data panel's view with the same
        // id is never picked up.
        return new NoNetworkLayoutBinding((LinearLayout) view, view.findViewById(R.id.messageText));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
