/*
 * Binds the included no-data panel: the caller passes the panel's root view and gets back that
 * root plus its message text.
 */
package emptystate;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.appx.core.R;

/**
 * View binding of layout/no_data_layout.xml, the no-data panel that screens include.
 */
public final class NoDataLayoutBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView messageText;

    private NoDataLayoutBinding(RelativeLayout root, TextView messageText) {
        this.root = root;
        this.messageText = messageText;
    }

    /**
     * The view must be the panel's RelativeLayout root; another class throws ClassCastException,
     * and null throws NullPointerException at findViewById.
     */
    public static NoDataLayoutBinding bind(View view) {
        // messageText is searched only under this panel, so an id of the same name elsewhere on
        // the screen is never picked up.
        return new NoDataLayoutBinding((RelativeLayout) view, view.findViewById(R.id.messageText));
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
