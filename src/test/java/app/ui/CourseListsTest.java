/*
 * Robolectric tests for the course list screens: CourseListFragment in several hosts,
 * CourseListFragment2 for drive courses and InstructorCoursesFragment, all fed by ApiServerRule's
 * mock server. Cached lists stored in preferences under CourseViewModel keys are shown before any
 * request is answered, and a refresh goes through the SwipeRefreshLayout's private listener. The
 * helpers work together: tile() takes the intent a MainActivity tile starts, start() builds the
 * host from it and returns its fragment, and shown() reports how many items are visible. Request
 * paths are read back in arrival order through path(), so each test consumes them in sequence.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.ApiServerRule;
import com.appx.core.R;
import com.appx.core.activity.CourseActivity;
import com.appx.core.activity.ExampurStyleCourseActivity;
import com.appx.core.activity.GoogleDriveCourseActivity;
import com.appx.core.activity.MainActivity;
import com.appx.core.activity.SubscriptionCoursesActivity;
import com.appx.core.adapter.CourseGridAdapter;
import com.appx.core.model.CourseModel;
import com.appx.core.viewmodel.CourseViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.data.prefs.AppSettings;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class CourseListsTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Builds a new MainActivity on each call, clicks the tile with the given id and returns the
     * intent that click started, so its extras reach the host built from it.
     */
    static Intent tile(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The preference store into which tests write the cached course lists and the selected study
     * pass before a screen opens.
     */
    static SharedPreferences prefs() {
        return AppSettings.getPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Unlike the fragment lookup in the other tests, this does not run pending transactions, so it
     * relies on setup() having committed the fragment already; the cast is unchecked.
     */
    @SuppressWarnings("unchecked")
    static <T> T start(Class<? extends FragmentActivity> type, Intent intent) {
        FragmentActivity activity = Robolectric.buildActivity(type, intent).setup().get();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Returns -1 when there is no adapter or the list is not visible, so a hidden list counts as
     * showing nothing. For example, an adapter of 3 items on a GONE list gives -1, while the same
     * list VISIBLE gives 3.
     */
    static int shown(RecyclerView list) {
        return list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? -1 : list.getAdapter().getItemCount();
    }

    static int shown(CourseListFragment f) {
        return shown(f.binding.recyclerView);
    }

    /**
     * Same reflective call of the private "mListener" as a user pull; it fails if the field is
     * absent or unset.
     */
    static void refresh(CourseListFragment f) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(f.binding.swipeRefresh)).onRefresh();
    }

    /**
     * Path plus query string of the next recorded request; it blocks until one exists and consumes
     * it.
     */
    String path() throws InterruptedException {
        return api.server.takeRequest().getPath();
    }

    @Test
    public void allCoursesShowTheCacheAtOnceRefreshFetchesAndResumeShowsTheCacheAgain() throws Exception {
        // A one-item cache is shown at once, with no request sent yet.
        prefs().edit().putString(CourseViewModel.ALL_COURSES, "[{}]").commit();
        ActivityController<CourseActivity> controller = Robolectric.buildActivity(CourseActivity.class, tile(R.id.tile_courses)).setup();
        CourseListFragment f = (CourseListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(1, shown(f));
        assertEquals(0, api.server.getRequestCount());

        // Only the refresh fetches: 25 courses from /courses.
        refresh(f);
        ApiServerRule.await(() -> shown(f) == 25);
        assertEquals("/courses", path());

        // Rewriting the cache to two items and then pausing and resuming shows 2, so resume
        // reloads from the cache rather than keeping the 25 fetched items.
        prefs().edit().putString(CourseViewModel.ALL_COURSES, "[{},{}]").commit();
        controller.pause().resume();
        assertEquals(2, shown(f));
    }

    @Test
    public void filterListsCoursesOfItsCategoryAndAnEmptyFilterFallsBackToTheDefault() throws Exception {
        // The "filter" extra is passed to the server as exam_category and 10 courses come back.
        CourseListFragment f = start(CourseActivity.class, new Intent().putExtra("filter", "neet"));
        ApiServerRule.await(() -> shown(f) == 10);
        assertEquals("/courses?exam_category=neet", path());

        List<CourseModel> list = new Gson().fromJson("[{'exam_category':'NEET UG'},{'exam_category':'Neet PG'},{'exam_category':'JEE'}]",
                new TypeToken<List<CourseModel>>() {}.getType());
        CourseListFragment plain = new CourseListFragment();
        // On a fresh fragment the call sets filterText to "NEET". In strict mode it keeps the two
        // entries whose category matches regardless of case ("NEET UG" and "Neet PG"). With "jee"
        // and non-strict mode, two of the three also remain.
        assertEquals(2, plain.filterCourses(list, true).size());
        assertEquals("NEET", plain.filterText);
        plain.filterText = "jee";
        assertEquals(2, plain.filterCourses(list, false).size());
    }

    @Test
    public void subscriptionsShowTheCacheThenFetchAndRefreshPassesItsFlag() throws Exception {
        prefs().edit().putString(CourseViewModel.SUBSCRIPTION_COURSES, "[{}]").commit();
        CountDownLatch answers = new CountDownLatch(1);
        Dispatcher server = api.server.getDispatcher();
        // Wraps the rule's dispatcher so each answer waits on the latch. The cached item can then
        // be checked before any fetch lands; after one countDown the latch stays open for every
        // later request.
        api.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                answers.await();
                return server.dispatch(request);
            }
        });
        CourseListFragment f = start(SubscriptionCoursesActivity.class, tile(R.id.tile_subscription));
        assertEquals(1, shown(f));
        answers.countDown();
        ApiServerRule.await(() -> shown(f) == 6);
        // The first load asks with refresh=0 and the pull with refresh=1, on the same path.
        assertEquals("/courses/subscribed?refresh=0", path());
        refresh(f);
        assertEquals("/courses/subscribed?refresh=1", path());
    }

    @Test
    public void classCoursesAndStudyPassCoursesEachRefreshTheirOwnFetch() throws Exception {
        CourseListFragment byClass = start(CourseActivity.class, new Intent().putExtra("classid", 11));
        ApiServerRule.await(() -> shown(byClass) == 13);
        // The class screen's refresh repeats the same request, so the two takes return the first
        // load and then the refresh.
        refresh(byClass);
        assertEquals("/courses?class_id=11", path());
        assertEquals("/courses?class_id=11", path());

        // A saved study pass redirects the courses tile to the pass's api_url with its id. The
        // count of 4 is the two class requests plus two made while opening the pass screen; the
        // refresh makes 5. The loop's three takes therefore return requests 3 to 5, all to the
        // pass path.
        prefs().edit().putString("SELECTED_STUDYPASS", "{'id':'p1','api_url':'studypass/courses'}").commit();
        CourseListFragment pass = start(CourseActivity.class, tile(R.id.tile_courses));
        ApiServerRule.await(() -> shown(pass) == 3 && api.server.getRequestCount() == 4);
        refresh(pass);
        ApiServerRule.await(() -> api.server.getRequestCount() == 5);
        for (int i = 0; i < 3; i++) assertEquals("/studypass/courses?id=p1", path());
    }

    @Test
    public void gridUsesNonStrictFilteringAndGroupedListPagesByTen() {
        // With COURSE_GRID "1" the list uses CourseGridAdapter and shows 15 courses with
        // filterText "NEET"; clicking position 1 selects the course with id "3".
        AppSettings.getConfig().COURSE_GRID = "1";
        CourseListFragment grid = start(CourseActivity.class, tile(R.id.tile_courses));
        ApiServerRule.await(() -> shown(grid) == 15);
        assertTrue(grid.binding.recyclerView.getAdapter() instanceof CourseGridAdapter);
        assertEquals("NEET", grid.filterText);
        grid.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("3", grid.viewModel.getSelectedCourse().getId());

        AppSettings.getConfig().COURSE_GRID = "0";
        // With GROUPED_COURSES on, CourseActivity forwards to ExampurStyleCourseActivity, and the
        // test opens that screen from the forwarded intent.
        AppSettings.getConfig().GROUPED_COURSES = "1";
        CourseActivity forwarding = Robolectric.buildActivity(CourseActivity.class, tile(R.id.tile_courses)).setup().get();
        Intent grouped = shadowOf(forwarding).getNextStartedActivity();
        assertEquals(ExampurStyleCourseActivity.class.getName(), grouped.getComponent().getClassName());
        CourseListFragment f = start(ExampurStyleCourseActivity.class, grouped);
        // Pages come ten at a time: 10 at first, 20 after reaching position 9 and 25 after
        // position 19, so the last page holds the remaining 5.
        ApiServerRule.await(() -> shown(f) == 10);
        f.binding.recyclerView.scrollToPosition(9);
        ApiServerRule.await(() -> shown(f) == 20);
        f.binding.recyclerView.scrollToPosition(19);
        ApiServerRule.await(() -> shown(f) == 25);
    }

    @Test
    public void emptyAnswerShowsNoDataAndNoConnectionShowsItsPanel() {
        // Class 99 gets an empty answer, which shows the no-data panel and hides the list.
        CourseListFragment empty = start(CourseActivity.class, new Intent().putExtra("classid", 99));
        ApiServerRule.await(() -> empty.binding.noData.root.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.binding.recyclerView.getVisibility());

        // Here a stopped server shows the no-connection panel, not the no-data one.
        api.stop();
        CourseListFragment offline = start(CourseActivity.class, tile(R.id.tile_courses));
        ApiServerRule.await(() -> offline.binding.noConnection.root.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, offline.binding.recyclerView.getVisibility());
    }

    @Test
    public void choosingACourseStoresItInTheViewModel() {
        CourseListFragment f = start(CourseActivity.class, tile(R.id.tile_courses));
        ApiServerRule.await(() -> shown(f) == 25);
        // Clicking position 1 stores the course with id "2" as the selection in the view model.
        f.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("2", f.viewModel.getSelectedCourse().getId());
    }

    @Test
    public void driveCoursesOfACategoryNarrowToTheSubCategoryAndAChoiceIsStored() throws Exception {
        // Only the category goes to the server. The "PHYSICS" sub-category narrows the answer on
        // the client to 2 courses, and clicking position 1 selects "d3". With "All" the list is
        // not narrowed and shows 3.
        CourseListFragment2 some = start(GoogleDriveCourseActivity.class, new Intent().putExtra("category", "neet").putExtra("sub_category", "PHYSICS"));
        ApiServerRule.await(() -> shown(some.recyclerView) == 2);
        assertEquals("/drive/courses?category=neet", path());
        some.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("d3", some.viewModel.getSelectedGDCourse().getId());

        CourseListFragment2 all = start(GoogleDriveCourseActivity.class, new Intent().putExtra("category", "neet").putExtra("sub_category", "All"));
        ApiServerRule.await(() -> shown(all.recyclerView) == 3);

        // With the server stopped the drive screen shows its own no-connection layout and hides
        // the list.
        api.stop();
        CourseListFragment2 offline = start(GoogleDriveCourseActivity.class, new Intent().putExtra("category", "neet"));
        ApiServerRule.await(() -> offline.noConnectionLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, offline.recyclerView.getVisibility());
    }

    @Test
    public void instructorSearchRunsASearchAndClearReloadsAllTheirCourses() throws Exception {
        InstructorCoursesFragment f = start(CourseActivity.class, new Intent().putExtra("instructor_id", "7"));
        ApiServerRule.await(() -> shown(f.binding.recyclerView) == 12);

        // The search narrows the 12 courses to 4. path() discards the initial load, so the next
        // request is the search, which carries the typed text and instructor_id "7".
        f.binding.searchEditText.setText("course 1");
        f.binding.searchButton.performClick();
        ApiServerRule.await(() -> shown(f.binding.recyclerView) == 4);
        path();
        HttpUrl search = api.server.takeRequest().getRequestUrl();
        assertEquals("course 1", search.queryParameter("search"));
        assertEquals("7", search.queryParameter("instructor_id"));

        // Clear empties the field and shows the loading view, course layout and hidden no-result
        // view at once, before the reload answers; loading hides again when the 12 courses return.
        f.binding.clearButton.performClick();
        assertEquals("", f.binding.searchEditText.getText().toString());
        assertEquals(View.VISIBLE, f.loadingView.getVisibility());
        assertEquals(View.VISIBLE, f.binding.coursesLayout.getVisibility());
        assertEquals(View.GONE, f.binding.noResultLayout.getVisibility());
        ApiServerRule.await(() -> shown(f.binding.recyclerView) == 12);
        assertEquals(View.GONE, f.loadingView.getVisibility());

        CourseActivity host = Robolectric.buildActivity(CourseActivity.class).setup().get();
        // The instructor screen started from the host's menu item 2 shows its no-result layout
        // right after setup.
        shadowOf(host).clickMenuItem(2);
        InstructorCoursesFragment none = start(CourseActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals(View.VISIBLE, none.binding.noResultLayout.getVisibility());
    }
}
