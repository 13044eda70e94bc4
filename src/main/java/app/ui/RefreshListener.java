package app.ui;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of several screens; kind selects what a refresh fetches again. Kind 13:
 * RecordedFragment's subjects.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Fragment fragment;
    public final int kind;

    public RefreshListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 13: {
                RecordedFragment f = (RecordedFragment) fragment;
                f.viewModel.getCourseSubjects(f.courseId, f);
                return;
            }
            default:
        }
    }
}
