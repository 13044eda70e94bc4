package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.utils.StringUtils;

import java.util.List;

/**
 * The app's scroll listeners, merged by the shrinker: kind picks the host and its job. Kind 2:
 * CourseListFragment's grouped list appends its next ten courses when the last loaded one shows. Kind 6:
 * FeedFragment's feed loads its next page when a scroll down shows its last item; a null item stands
 * for the loading row until the page arrives (FeedFragment.setView drops it).
 */
public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final Object host;
    public final int kind;

    public PagingScrollListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 2: {
                CourseListFragment fragment = (CourseListFragment) host;
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The grid leaves stackAdapter null: nothing to page then.
                if (fragment.stackAdapter == null || fragment.courseList == null || layout == null) {
                    return;
                }
                int loaded = fragment.loadedCourses.size();
                if (loaded < fragment.courseList.size() && layout.findLastVisibleItemPosition() >= loaded - 1) {
                    fragment.stackAdapter.appendCourses(fragment.courseList.subList(loaded, Math.min(loaded + 10, fragment.courseList.size())));
                }
                return;
            }
            case 6: {
                FeedFragment fragment = (FeedFragment) host;
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                List items = fragment.feedAdapter.items;
                if (dy <= 0 || fragment.mIsLoading || layout == null || layout.findLastVisibleItemPosition() != items.size() - 1) {
                    return;
                }
                fragment.mIsLoading = true;
                items.add(null);
                fragment.feedAdapter.notifyItemInserted(items.size() - 1);
                boolean blank = StringUtils.isBlank(fragment.courseId);
                fragment.viewModel.getFeed(blank ? "-1" : fragment.courseId, fragment, blank, items.size() - 1, fragment.isFolderCourse);
                return;
            }
            default:
                return;
        }
    }
}
