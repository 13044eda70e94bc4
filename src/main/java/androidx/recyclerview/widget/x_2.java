package androidx.recyclerview.widget;

import app.ui.CourseListFragment;

/**
 * The app's scroll listeners, merged by the shrinker: kind picks the host and its job. Kind 2:
 * CourseListFragment's grouped list appends its next ten courses when the last loaded one shows.
 */
public final class x_2 extends RecyclerView.OnScrollListener {
    public final Object host;
    public final int kind;

    public x_2(Object host, int kind) {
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
            default:
                return;
        }
    }
}
