/*
 * Inflates the study-material screen and binds its list, swipe-to-refresh and the two included
 * empty-state panels through their own bindings. The panels' bind calls run inside the
 * constructor, so a missing include fails as soon as inflate runs.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.R;

import emptystate.NoDataLayoutBinding;
import offline.NoNetworkLayoutBinding;

/**
 * View binding of layout/study_material.xml (StudyMaterialFragment).
 */
public final class StudyMaterialBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final NoDataLayoutBinding noDataLayout;
    public final NoNetworkLayoutBinding noNetworkLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Private: the only way to build one is inflate, which guarantees root is the layout's own
     * root.
     */
    private StudyMaterialBinding(ConstraintLayout root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.recyclerView);
        // The included panel is bound by NoDataLayoutBinding.bind, which casts it to
        // RelativeLayout and then looks up its messageText beneath it.
        this.noDataLayout = NoDataLayoutBinding.bind(root.findViewById(R.id.noDataLayout));
        // Likewise bound through NoNetworkLayoutBinding.bind, which expects a LinearLayout root
        // for the panel.
        this.noNetworkLayout = NoNetworkLayoutBinding.bind(root.findViewById(R.id.noNetworkLayout));
        this.swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    }

    public static StudyMaterialBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent; the fragment returns this root from onCreateView, so its
        // container gives it layout params.
        View view = inflater.inflate(R.layout.study_material, null, false);
        // The layout's root must be a ConstraintLayout, or this cast throws.
        return new StudyMaterialBinding((ConstraintLayout) view);
    }
}
