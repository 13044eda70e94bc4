/*
 * Inflates course_list.xml and binds its swipe-to-refresh list. It also binds the two included
 * state layouts: one for no connection and one for no data.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.appx.core.R;

import emptystate.NoDataLayoutBinding;
import offline.NoNetworkLayoutBinding;

/**
 * View binding of layout/course_list.xml, CourseListFragment's screen.
 */
public final class SearchBinding implements ViewBinding {
    public final LinearLayout root;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final NoNetworkLayoutBinding noConnection;
    public final NoDataLayoutBinding noData;

    private SearchBinding(LinearLayout root) {
        this.root = root;
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        recyclerView = root.findViewById(R.id.recyclerView);
        // The included layouts get their own bindings. These are built from the views found by
        // their include ids.
        noConnection = NoNetworkLayoutBinding.bind(root.findViewById(R.id.noConnection));
        noData = NoDataLayoutBinding.bind(root.findViewById(R.id.noData));
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes have no parent to resolve against.
        // The caller's container sets the root's size when it attaches it.
        return new SearchBinding((LinearLayout) inflater.inflate(R.layout.course_list, null, false));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
