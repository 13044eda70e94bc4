/*
 * Handles the recent-courses answer by writing straight into a RecentListFragment's fields and
 * views; kind is stored but not read here.
 */
package app.ui;

import android.view.View;

import com.appx.core.R;
import com.appx.core.adapter.RecentAdapter;
import com.appx.core.model.CourseModel;
import com.appx.core.viewmodel.ListAnswer;

import java.util.List;

/**
 * The answer to RecentListFragment's request (kind 0): recent courses fill its list; none, or no
 * answer, show its error text.
 */
public final class RecentCoursesCallback extends ListAnswer<CourseModel> {
    public final RecentListFragment fragment;
    public final int kind;

    public RecentCoursesCallback(RecentListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    protected void onList(List<CourseModel> items) {
        // An empty list is routed to onNone, so an empty answer and a missing one end in the same
        // error state.
        if (items.isEmpty()) {
            onNone(null);
            return;
        }
        fragment.swipeRefresh.setRefreshing(false);
        fragment.items = items;
        // Each answer builds a new adapter that replaces the previous one instead of updating it.
        fragment.adapter = new RecentAdapter(items);
        fragment.recyclerView.setAdapter(fragment.adapter);
        fragment.recyclerView.setVisibility(View.VISIBLE);
        fragment.statusText.setVisibility(View.GONE);
    }

    @Override
    protected void onNone(String message) {
        fragment.swipeRefresh.setRefreshing(false);
        // The message argument is not used; the fixed no-data text shows in every case.
        fragment.errorText.setText(R.string.no_data_text);
        fragment.errorText.setVisibility(View.VISIBLE);
        fragment.statusText.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.GONE);
    }
}
