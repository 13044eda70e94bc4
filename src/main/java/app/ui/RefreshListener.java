package app.ui;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.utils.StringUtils;

/**
 * The screens' pull-to-refresh handlers, merged into one class by the shrinker: kind picks the screen
 * and what it loads again. 9: recent courses; 13: RecordedFragment's subjects; 15: study material; 16: the
 * feed from its first page; 18: the live and upcoming videos.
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
            case 9:
                ((RecentListFragment) fragment).loadItems();
                return;
            case 15:
                ((StudyMaterialFragment) fragment).loadStudyMaterials();
                return;
            case 16: {
                FeedFragment feed = (FeedFragment) fragment;
                feed.feedAdapter.items.clear();
                feed.feedAdapter.notifyDataSetChanged();
                feed.mIsLoading = false;
                boolean blank = StringUtils.isBlank(feed.courseId);
                feed.viewModel.getFeed(blank ? "-1" : feed.courseId, feed, blank, 0, feed.isFolderCourse);
                return;
            }
            case 18: {
                FreeCoursesFragment free = (FreeCoursesFragment) fragment;
                free.showPleaseWaitDialog();
                free.viewModel.getLiveAndUpcomingVideos(free.examId, free);
                return;
            }
            default:
        }
    }
}
