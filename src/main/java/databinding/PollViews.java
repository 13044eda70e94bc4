/*
 * Holds the feed screen's views, which FeedFragment finds and passes in; the class searches for
 * nothing and only keeps the references in final fields.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of the feed's layout (layout/fragment_feed.xml), built by FeedFragment.
 */
public final class PollViews {
    public final RelativeLayout root;
    public final TextView noResult;
    public final LinearLayout noResultLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Nothing is checked here, so any argument the caller passes as null stays null in its field.
     */
    public PollViews(RelativeLayout root, TextView noResult, LinearLayout noResultLayout, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.noResult = noResult;
        this.noResultLayout = noResultLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
