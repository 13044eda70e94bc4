package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of layout/fragment_free_courses.xml, built by FreeCoursesFragment: the list, its heading
 * (statusView) and the empty views (emptyLayout with its image and the no-videos text, emptyView).
 */
public final class FragmentFreeCoursesBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final View statusView;
    public final View emptyLayout;
    public final View emptyView;
    public final SwipeRefreshLayout swipeRefresh;

    public FragmentFreeCoursesBinding(ConstraintLayout root, RecyclerView recyclerView, TextView statusText,
            ImageView emptyImage, RelativeLayout emptyLayout, TextView emptyText, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.statusView = statusText;
        this.emptyLayout = emptyLayout;
        this.emptyView = emptyText;
        this.swipeRefresh = swipeRefresh;
    }
}
