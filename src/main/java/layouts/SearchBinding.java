/*
 * Inflates fragment_recorded.xml and keeps its list, swipe-to-refresh and three text views, which
 * RecordedFragment uses for content, info, empty and error states.
 */
package layouts;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.appx.core.R;

/**
 * View binding of layout/fragment_recorded.xml, RecordedFragment's screen.
 */
public final class SearchBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final TextView infoText;
    public final TextView noDataText;
    public final TextView errorText;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Private: only inflate builds it, so root is always the layout's own LinearLayout root.
     */
    private SearchBinding(LinearLayout root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.recyclerView);
        infoText = root.findViewById(R.id.infoText);
        noDataText = root.findViewById(R.id.noDataText);
        errorText = root.findViewById(R.id.errorText);
        // Each lookup searches under root alone; an id the layout lacks leaves that field null.
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent; the cast requires the layout's root to be a LinearLayout, or it
        // throws ClassCastException.
        return new SearchBinding((LinearLayout) inflater.inflate(R.layout.fragment_recorded, null, false));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
