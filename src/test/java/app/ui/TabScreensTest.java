/*
 * Robolectric tests of the tabbed screens: the course detail, category, test series and exam
 * pagers, and the recorded tab inside a course. The course helper opens MainActivity, hands it a
 * parsed CourseModel and passes the intent that MainActivity started to CourseListsTest.start.
 * Other helpers pull a fragment's ViewPager adapter and compare page classes by index. recorded
 * waits for the first tab to settle, and requests drains what the mock server has recorded. drill
 * clicks one subject row and reports which activity it started and with which extras.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.appx.core.ApiServerRule;
import com.appx.core.R;
import com.appx.core.activity.CategorizedCourseActivity;
import com.appx.core.activity.CourseDetailActivity;
import com.appx.core.activity.MainActivity;
import com.appx.core.activity.TestSeriesActivity;
import com.appx.core.model.CourseModel;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.data.prefs.AppSettings;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class TabScreensTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Goes through MainActivity.nextActivity so the intent under test is the one the app builds
     * for the course; the JSON uses single quotes and bare keys, which Gson accepts leniently.
     */
    static CourseDetailFragment course(String json) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.nextActivity(new Gson().fromJson(json, CourseModel.class));
        return CourseListsTest.start(CourseDetailActivity.class, shadowOf(main).getNextStartedActivity());
    }

    static PagerAdapter pager(Fragment host) {
        // requireView throws if the fragment has no view yet, so the host must already be set up.
        return ((ViewPager) host.requireView().findViewById(R.id.viewPager)).getAdapter();
    }

    static void assertPages(PagerAdapter adapter, Class<?>... types) {
        // The count must match exactly, and page i must be exactly of class types[i]; a subclass
        // fails assertSame.
        assertEquals(types.length, adapter.getCount());
        for (int i = 0; i < types.length; i++) {
            assertSame(types[i], ((TabPagerAdapter) adapter).getItem(i).getClass());
        }
    }

    static RecordedFragment recorded(String json) {
        CourseDetailFragment f = course(json);
        RecordedFragment r = (RecordedFragment) f.getChildFragmentManager().getFragments().get(0);
        TextView text = r.binding.noDataText;
        // A no-data text ending in … counts as not settled; the wait ends when that text is hidden
        // or ends with anything else.
        ApiServerRule.await(() -> text.getVisibility() != View.VISIBLE || !text.getText().toString().endsWith("…"));
        return r;
    }

    String requests() throws InterruptedException {
        StringBuilder all = new StringBuilder();
        // Takes requests until none arrives within 200 ms and writes each as path, space, body on
        // its own line; taken requests are gone for any later take.
        for (RecordedRequest q; (q = api.server.takeRequest(200, TimeUnit.MILLISECONDS)) != null; ) {
            all.append(q.getPath()).append(' ').append(q.getBody().readUtf8()).append('\n');
        }
        return all.toString();
    }

    @Test
    public void courseTabsGivePagesByTitleWithTheCourseArguments() {
        // Id, test series id and purchased flag set here must reach the arguments of every one of
        // the fourteen pages.
        TabPagerAdapter tabs = (TabPagerAdapter) pager(course("{id:'5',test_series_id:'t5',is_purchased:'1'}"));
        assertPages(tabs, RecordedFragment.class, AllContentFragment.class, CourseTabFragment.class, MaterialsFragment.class,
                DemoFragment.class, NotesFragment.class, ClassListFragment.class, ClassListFragment.class,
                CourseTestsFragment.class, TimetableFragment.class, QuizFragment.class, PracticeFragment.class,
                PapersFragment.class, ExtrasFragment.class);
        for (int i = 0; i < tabs.getCount(); i++) {
            Bundle a = tabs.getItem(i).getArguments();
            // isFolderCourse is read with a default of true, so false proves each page had it set
            // to false.
            assertEquals("5 t5 1 false", a.getString("courseid") + " " + a.getString("testid") + " "
                    + a.getString("isPurchased") + " " + a.getBoolean("isFolderCourse", true));
        }
        // Pages 6 and 7 are both ClassListFragment, and only the second has variant set;
        // ExtrasFragment at 13 is not standalone.
        assertTrue(((ClassListFragment) tabs.getItem(7)).variant);
        assertFalse(((ExtrasFragment) tabs.getItem(13)).standalone);

        // The JSON lists papers before notes, yet the titles come out as recorded, notes, papers,
        // following the fixed tab order of the first case, and each sub course adds a
        // RecordedFragment titled with its name.
        CourseDetailFragment custom = course("{id:'6',tab_titles:{recorded:'Lectures',papers:'Old papers',notes:'Reading'},"
                + "sub_courses:[{id:'8',course_name:'Part A'},{id:'9',course_name:'Part B'}]}");
        tabs = (TabPagerAdapter) pager(custom);
        assertEquals(Arrays.asList("Lectures", "Reading", "Old papers", "Part A", "Part B"), custom.tabTitles);
        assertPages(tabs, RecordedFragment.class, NotesFragment.class, PapersFragment.class, RecordedFragment.class,
                RecordedFragment.class);
        // The sub course pages carry their own ids, 8 and 9, rather than the parent's 6.
        assertEquals("8", tabs.getItem(3).getArguments().getString("courseid"));
        assertEquals("9", tabs.getItem(4).getArguments().getString("courseid"));
        // getItem reads tabTitles when it is called, so changing index 1 from Reading to Other
        // turns that page into a CourseTabFragment.
        custom.tabTitles.set(1, "Other");
        assertSame(CourseTabFragment.class, tabs.getItem(1).getClass());
    }

    @Test
    public void categoryTabsListTheCachedCategoriesWithCourses() {
        CategoryTabsFragment f = CourseListsTest.start(CategorizedCourseActivity.class, CourseListsTest.tile(R.id.tile_categories));
        // The wait ends once the pager has an adapter.
        ApiServerRule.await(() -> f.binding.viewPager.getAdapter() != null);
        assertEquals(Arrays.asList("NEET UG", "JEE Main", "SSC CGL", "Bank PO", "Neet PG"), f.categoryNames);
        // Five categories with an offscreen limit of 4 keep every page alive from any position.
        assertEquals(4, f.binding.viewPager.getOffscreenPageLimit());
        assertEquals(5, f.binding.tabLayout.getTabCount());
        assertEquals("SSC CGL", f.binding.tabLayout.getTabAt(2).getText());
        // pagerAdapter is static on CategoryTabsFragment; page 0 must be the very object kept for
        // NEET UG in categoryFragments.
        Fragment page = CategoryTabsFragment.pagerAdapter.getItem(0);
        assertSame(f.categoryFragments.get("NEET UG"), page);
        // The page's root view is the RecyclerView itself, and it must list as many items as the
        // view model holds for that category.
        assertEquals(f.courseViewModel.getCategoryCourses("NEET UG").size(),
                ((RecyclerView) page.requireView()).getAdapter().getItemCount());
        // The latest dialog must no longer be showing once the pager is ready.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    static PagerAdapter exam(int type) {
        Intent intent = new Intent().putExtra("type", type).putExtra("examid", "e1");
        PagerAdapter tabs = pager(CourseListsTest.start(TestSeriesActivity.class, intent));
        // Each page must carry examid e1; for type 3 the condition ends the loop at once and
        // nothing is checked.
        for (int i = 0; i < tabs.getCount() && type != 3; i++) {
            assertEquals("e1", ((TabPagerAdapter) tabs).getItem(i).getArguments().getString("examid"));
        }
        return tabs;
    }

    @Test
    public void testSeriesAndExamTabsGiveTheirPagesAndTitles() {
        Intent intent = CourseListsTest.tile(R.id.tile_test_series);
        TestSeriesActivity activity = Robolectric.buildActivity(TestSeriesActivity.class, intent).setup().get();
        PagerAdapter tabs = pager(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertEquals("Test Series", tabs.getPageTitle(0));
        assertPages(tabs, TestSeriesFragment.class, TestCategoryFragment.class);
        // Clicking menu item 4 must start a screen whose type extra is 4.
        shadowOf(activity).clickMenuItem(4);
        Intent exams = shadowOf(activity).getNextStartedActivity();
        assertEquals(4, exams.getIntExtra("type", 0));

        // Types 3, 4 and 5 each build a different page set from the same examid.
        tabs = exam(3);
        assertPages(tabs, ExamOverviewFragment.class, TestSeriesFragment.class, ExamTestListFragment.class,
                SampleTestsFragment.class, ExamInfoFragment.class);
        tabs = exam(4);
        assertPages(tabs, ExamContentFragment.class, ExamSectionFragment.class, ExamHomeFragment.class);
        tabs = exam(5);
        assertPages(tabs, ExamHomeFragment.class, ExamMediaFragment.class, ExamContentFragment.class);
        assertEquals("Media", tabs.getPageTitle(1));
    }

    @Test
    public void recordedTabListsSubjectsAndPostsADemoLeadForUnboughtCourses() throws Exception {
        RecordedFragment r = recorded("{id:'1'}");
        // Four subjects, shown in a three-column grid by default.
        assertEquals(4, r.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) r.binding.recyclerView.getLayoutManager()).getSpanCount());
        // A course without is_purchased posts a demo lead with its id; draining the log here makes
        // the next takeRequest return the refresh request.
        assertTrue(requests().contains("/leads/demo course_id=1&type=1&source=2\n"));

        new RefreshListener(r, 13).onRefresh();
        // getRequestCount is cumulative and is not reduced by taking requests.
        ApiServerRule.await(() -> api.server.getRequestCount() > 2);
        assertTrue(api.server.takeRequest().getPath().startsWith("/courses/subjects?courseid=1"));
    }

    @Test
    public void recordedTabShowsNoDataOrTheError() throws Exception {
        // The config is changed before the screen opens, and the tab is then expected to use a
        // non-grid layout.
        AppSettings.getConfig().course.LIST_VIEW_IN_RECORDED_TAB = "1";
        RecordedFragment empty = recorded("{id:'2',is_purchased:'1'}");
        assertFalse(empty.binding.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("No data found", empty.binding.noDataText.getText().toString());
        // A purchased course posts no lead.
        assertFalse(requests().contains("/leads"));

        // Course 999 is expected to fail with the server's message shown in errorText while
        // noDataText stays hidden.
        RecordedFragment error = recorded("{id:'999',is_purchased:'1'}");
        assertEquals("No such course", error.binding.errorText.getText().toString());
        assertEquals(View.GONE, error.binding.noDataText.getVisibility());
    }

    static String drill(RecordedFragment r, int subject) {
        RecyclerView list = r.binding.recyclerView;
        // Builds and binds a fresh holder at the subject's position outside the list layout, then
        // clicks it as a user would.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, subject);
        holder.itemView.performClick();
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the started intent once one shows up, since
        // getNextStartedActivity removes what it returns.
        ApiServerRule.await(() -> (next[0] = shadowOf(r.requireActivity()).getNextStartedActivity()) != null);
        // Reports the short class name, course id, subject id, topic id and purchased flag, with
        // null for any absent extra.
        return next[0].getComponent().getShortClassName() + " " + next[0].getStringExtra("courseid") + " "
                + next[0].getStringExtra("subjectid") + " " + next[0].getStringExtra("topicid") + " "
                + next[0].getStringExtra("isPurchased");
    }

    @Test
    public void drillingDownOpensTheTopicConceptOrRecordScreen() {
        RecordedFragment r = recorded("{id:'1',is_purchased:'1'}");
        // Rows route by their data to the record, topic or concept screen, and the topic screen
        // gets no topic id.
        assertEquals(".activity.PaidCourseRecordActivity 1 s1 t1 1", drill(r, 0));
        assertEquals(".activity.PaidCourseTopicActivity 1 s2 null 1", drill(r, 1));
        assertEquals(".activity.PaidCourseConceptActivity 1 s3 t4 1", drill(r, 2));
        assertEquals(".activity.PaidCourseRecordActivity 1 s4 t5 1", drill(r, 3));
        // With the server stopped, subject 0 goes to the topic screen with no topic id instead of
        // to its record screen.
        api.stop();
        assertEquals(".activity.PaidCourseTopicActivity 1 s1 null 1", drill(r, 0));
    }
}
