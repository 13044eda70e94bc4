/*
 * Inflates the live poll card and keeps its question, timer, arrow and options list, which the
 * poll controller and its countdown update. The same class binds either the portrait card or its
 * landscape copy.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.appx.core.R;

/**
 * View binding of layout/poll_layout.xml, the live poll card (portrait, or the landscape copy).
 */
public final class PollLayoutBinding implements ViewBinding {
    public final LinearLayout pollContainer;
    public final TextView questionText;
    public final TextView timerView;
    public final ImageView arrowView;
    public final RecyclerView optionsRecycler;

    private PollLayoutBinding(View root) {
        // The card's root is the LinearLayout container itself, so getRoot and pollContainer are
        // always the same object.
        pollContainer = (LinearLayout) root;
        questionText = root.findViewById(R.id.question_text);
        timerView = root.findViewById(R.id.timer_view);
        arrowView = root.findViewById(R.id.arrow_view);
        optionsRecycler = root.findViewById(R.id.options_recycler);
    }

    public static PollLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated detached and added by hand below, so root is the card itself whatever
        // attachToParent says; LayoutInflater would instead return parent if attached during
        // inflation.
        View root = inflater.inflate(R.layout.poll_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return new PollLayoutBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return pollContainer;
    }
}
