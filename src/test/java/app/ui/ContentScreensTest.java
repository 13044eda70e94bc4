/*
 * Robolectric tests that drive the recent-courses, study-material, free-class and feed screens
 * against the mock server held by ApiServerRule. Each test builds a host activity and takes the
 * fragment in fragment_container. It then polls with ApiServerRule.await until the asynchronous
 * load lands, and checks view visibility and the query parameters of the recorded requests. A
 * refresh is triggered by calling the SwipeRefreshLayout's private listener, found by reflection.
 * No network is simulated by clearing the shadow ConnectivityManager's active network, and a
 * failing server by api.stop(). Each request() call consumes the next recorded request in arrival
 * order, so the assertions must follow the order in which the screens send requests.
 */
package app.ui;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.ApiServerRule;
import com.appx.core.R;
import com.appx.core.activity.*;
import com.appx.core.adapter.VideoListAdapter;
import com.appx.core.model.FeedDataModel;
import com.appx.core.model.VideoModel;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.data.prefs.AppSettings;
import okhttp3.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * The application context, used for string resources, the connectivity service and the shared
     * preferences the screens read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs pending fragment transactions first, so a fragment committed asynchronously is already
     * in the manager when it is looked up. The cast is unchecked, so a wrong fragment type only
     * fails in the caller with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(FragmentActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Builds and fully sets up a new MainActivity, clicks the menu item through its shadow and
     * returns whatever fragment that click placed in fragment_container.
     */
    private static <T extends Fragment> T fromMenu(int item) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(item);
        return shown(main);
    }

    /**
     * Calls the refresh listener directly, as a user pull would. Setting the layout refreshing
     * from code does not invoke the listener. The lookup depends on the library's private field
     * name "mListener", and it throws a NullPointerException if no listener was registered.
     */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Checks every given view against the one expected visibility and stops at the first mismatch.
     */
    private static void visible(int visibility, View... views) {
        for (View view : views) {
            assertEquals(visibility, view.getVisibility());
        }
    }

    /**
     * With no active network info, the screens' connectivity checks see no connection, and each
     * test that needs this calls it before the refresh it affects.
     */
    private void offline() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Blocks until the server has recorded another request and removes it from the queue, so two
     * calls return two different requests.
     */
    private HttpUrl request() throws InterruptedException {
        return api.server.takeRequest().getRequestUrl();
    }

    @Test
    public void recentCoursesLoadOnlineShowAnErrorOfflineAndRefresh() throws Exception {
        RecentListFragment f = fromMenu(R.id.menu_recent);
        // Before the server answers, only the status text is shown, and it holds the loading
        // string.
        visible(VISIBLE, f.statusText);
        assertEquals(context.getString(R.string.loading_text), f.statusText.getText().toString());
        // The adapter is created only when the answer arrives, so it serves as the completion
        // signal; the list then holds 3 items and the status text is hidden.
        ApiServerRule.await(() -> f.adapter != null);
        assertEquals(3, f.adapter.getItemCount());
        visible(VISIBLE, f.recyclerView);
        visible(GONE, f.statusText);
        assertEquals("10", request().queryParameter("type"));

        // The offline refresh is checked with no await: the error panel and its no-connection text
        // appear at once, and both the status text and the list are hidden.
        offline();
        pull(f.swipeRefresh);
        visible(VISIBLE, f.errorText);
        visible(GONE, f.statusText, f.recyclerView);
        assertEquals(context.getString(R.string.no_connection_text), f.errorText.getText().toString());
    }

    @Test
    public void studyMaterialFromItsTileFillsAListOrAGridAndShowsItsPanels() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tile starts StudyMaterialActivity; building that activity from the captured intent
        // passes the tile's extras on to it.
        main.findViewById(R.id.tile_study_material).performClick();
        StudyMaterialFragment f = shown(Robolectric.buildActivity(StudyMaterialActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get());
        RecyclerView list = f.binding.recyclerView;
        View noData = f.binding.noDataLayout.root;
        ApiServerRule.await(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        // Without the grid flag the list uses a linear (non-grid) layout manager, and the first
        // request carries type=4.
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("4", request().queryParameter("type"));

        // With the server stopped, the pull fails. The no-data panel is still hidden right after
        // the pull and becomes visible only once the failure returns, showing no_data_text with
        // the list hidden.
        api.stop();
        pull(f.binding.swipeRefreshLayout);
        visible(GONE, noData);
        ApiServerRule.await(() -> noData.getVisibility() == VISIBLE);
        assertEquals(context.getString(R.string.no_data_text), f.binding.noDataLayout.messageText.getText().toString());
        visible(GONE, list);

        // An empty list handed straight to the fragment leaves both the list and the no-data panel
        // visible, unlike the failed-load case above.
        f.setStudyMaterials(new ArrayList<>());
        visible(VISIBLE, list, noData);

        // Offline, the no-network panel replaces both the no-data panel and the list.
        offline();
        pull(f.binding.swipeRefreshLayout);
        visible(VISIBLE, f.binding.noNetworkLayout.root);
        visible(GONE, noData, list);

        // The config flag is changed before the new activity is built, so the new screen reads "1"
        // and switches to a two-column grid.
        AppSettings.getConfig().STUDY_MATERIAL.GRID_LAYOUT_IN_EXTERNAL_BOOKS = "1";
        StudyMaterialFragment grid = shown(Robolectric.buildActivity(StudyMaterialActivity.class).setup().get());
        assertEquals(2, ((GridLayoutManager) grid.binding.recyclerView.getLayoutManager()).getSpanCount());
    }

    /**
     * Opens the free-class screen with the "examid" extra, which is sent as the exam_id query
     * parameter.
     */
    private FreeCoursesFragment freeClasses(String examId) {
        return shown(Robolectric.buildActivity(FreeClassActivity.class,
                new Intent(context, FreeClassActivity.class).putExtra("examid", examId)).setup().get());
    }

    @Test
    public void freeClassesShowLiveAndUpcomingVideosAfterTheWaitDialogOrTheEmptyViews() throws Exception {
        FreeCoursesFragment f = freeClasses("1");
        // Captured right after setup, so this is the wait dialog the screen opened for its first
        // load; it is hidden once the adapter is set.
        Dialog wait = ShadowDialog.getLatestDialog();
        ApiServerRule.await(() -> f.binding.recyclerView.getAdapter() != null);
        assertFalse(wait.isShowing());
        VideoListAdapter adapter = (VideoListAdapter) f.binding.recyclerView.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals("Trigonometry live", ((VideoModel) adapter.items.get(0)).getTitle());
        assertEquals("1", request().queryParameter("exam_id"));
        // The pull shows the same dialog again at once, and after it closes the server has seen
        // exactly two requests: the first load and the refresh.
        pull(f.binding.swipeRefresh);
        assertTrue(wait.isShowing());
        ApiServerRule.await(() -> !wait.isShowing());
        assertEquals(2, api.server.getRequestCount());

        // Exam "2" yields no videos, so the empty layout and empty view show while the status view
        // and list are hidden.
        FreeCoursesFragment none = freeClasses("2");
        ApiServerRule.await(() -> none.binding.emptyLayout.getVisibility() == VISIBLE);
        visible(VISIBLE, none.binding.emptyView);
        visible(GONE, none.binding.statusView, none.binding.recyclerView);
        // Changing the exam id field before the pull makes the refresh load exam "1", which flips
        // all four views back.
        none.examId = "1";
        pull(none.binding.swipeRefresh);
        ApiServerRule.await(() -> none.binding.recyclerView.getAdapter() != null);
        visible(GONE, none.binding.emptyLayout, none.binding.emptyView);
        visible(VISIBLE, none.binding.statusView, none.binding.recyclerView);
    }

    @Test
    public void feedPagesOnScrollAndStartsOverOnRefresh() throws Exception {
        // Setting "prefernce_updated" first makes the first request go out with refresh=1; the
        // load then stores false under that key.
        AppSettings.getPreferences(context).edit().putBoolean("prefernce_updated", true).apply();
        FeedFragment f = fromMenu(R.id.menu_feed);
        List<?> items = f.feedAdapter.items;
        ApiServerRule.await(() -> items.size() == 10);
        HttpUrl first = request();
        assertEquals("-1", first.queryParameter("course_id"));
        assertEquals("1", first.queryParameter("refresh"));
        assertFalse(AppSettings.getPreferences(context).getBoolean("prefernce_updated", true));

        // Scrolling far past the end starts the next page synchronously: mIsLoading is set and a
        // null placeholder is appended at index 10. After the answer, 12 items remain and the
        // request asked for start=10.
        f.binding.recyclerView.scrollBy(0, 100000);
        assertTrue(f.mIsLoading);
        assertNull(items.get(10));
        ApiServerRule.await(() -> !f.mIsLoading);
        assertEquals(12, items.size());
        assertEquals("10", request().queryParameter("start"));

        // The pull restarts from start=0, sends refresh=0 now that the flag is false, and cuts the
        // list back to the first 10 items.
        pull(f.binding.swipeRefreshLayout);
        ApiServerRule.await(() -> items.size() == 10);
        HttpUrl again = request();
        assertEquals("0", again.queryParameter("start"));
        assertEquals("0", again.queryParameter("refresh"));

        // With the server stopped, a failed page load must still clear mIsLoading and the refresh
        // indicator set just before.
        api.stop();
        f.binding.swipeRefreshLayout.setRefreshing(true);
        f.binding.recyclerView.scrollBy(0, 100000);
        ApiServerRule.await(() -> !f.mIsLoading);
        assertFalse(f.binding.swipeRefreshLayout.isRefreshing());
    }

    /**
     * Builds a feed item from single-quoted JSON (which Gson's default parsing accepts), opens it
     * and returns the next started intent, which is null if nothing was started. With a screen
     * given, it also checks the target class and the type, id "9", url and is_notification extras.
     * is_notification defaults to true in the lookup, so the check passes only if false was put
     * explicitly.
     */
    private Intent open(FeedFragment f, String type, String url, String image, Class<?> screen) {
        f.openFeedItem(new Gson().fromJson(String.format(
                "{'item_type':'%s','item_id':'9','url':'%s','video_url':'v.mp4','image_url':'%s'}", type, url, image), FeedDataModel.class));
        Intent intent = shadowOf(f.getActivity()).getNextStartedActivity();
        if (screen != null) {
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getStringExtra("type"));
            assertEquals("9", intent.getStringExtra("id"));
            assertEquals(url, intent.getStringExtra("url"));
            assertFalse(intent.getBooleanExtra("is_notification", true));
        }
        return intent;
    }

    @Test
    public void feedItemsOpenTheirScreensAndAnEmptyFeedShowsNoResult() throws Exception {
        FeedFragment f = fromMenu(R.id.menu_feed);
        ApiServerRule.await(() -> f.feedAdapter.items.size() == 10);
        // A click on the first row opens SliderCourseActivity, without going through openFeedItem
        // in the test.
        f.binding.recyclerView.getChildAt(0).performClick();
        assertEquals(SliderCourseActivity.class.getName(), shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName());
        open(f, "3", "", "", SliderTestSeriesActivity.class);
        open(f, "2", "", "", StudyMaterialActivity.class);
        open(f, "7", "", "", StoreActivity.class);
        open(f, "10", "", "", FolderNewCourseDetailActivity.class);
        // Type "0" opens the image viewer and passes image_url as "image"; type "6" opens
        // streaming with download buttons hidden and saves the video_url in SELECTED_RECORD_VIDEO.
        assertEquals("a.png", open(f, "0", "", "a.png", FullImageViewActivity.class).getStringExtra("image"));
        assertTrue(open(f, "6", "", "", StreamingActivity.class).getBooleanExtra("hide_download_buttons", false));
        assertTrue(AppSettings.getPreferences(context).getString("SELECTED_RECORD_VIDEO", "").contains("v.mp4"));

        String store = "https://play.google.com/store/apps/details?id=x";
        // Type "5" opens links in WebViewActivity, including the store link while no launchable
        // activity exists for the store package.
        open(f, "5", "https://example.com/a", "", WebViewActivity.class);
        open(f, "5", store, "", WebViewActivity.class);
        // Registering a launcher activity for the package named by app_store_package makes the
        // same store link open as a plain intent whose data is the link.
        ComponentName storeApp = new ComponentName(context.getString(R.string.app_store_package), "Store");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(storeApp);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(storeApp, launcher);
        assertEquals(store, open(f, "5", store, "", null).getDataString());

        // A wa.me link is also sent out as intent data, without the feed extras.
        Intent chat = open(f, "5", "https://wa.me/911", "", null);
        assertEquals("https://wa.me/911", chat.getDataString());
        assertFalse(chat.hasExtra("type"));
        // An empty url starts no activity and only shows the "Url is empty" toast.
        assertNull(open(f, "5", "", "", null));
        assertEquals("Url is empty", ShadowToast.getTextOfLatestToast());

        // A FeedFragment with courseid "5" is swapped in with commitNow, so its binding exists at
        // once; the server returns nothing for that course, so the no-result layout shows and the
        // list is hidden.
        FeedFragment empty = new FeedFragment();
        Bundle args = new Bundle();
        args.putString("courseid", "5");
        empty.setArguments(args);
        f.getParentFragmentManager().beginTransaction().replace(R.id.fragment_container, empty).commitNow();
        ApiServerRule.await(() -> empty.binding.noResultLayout.getVisibility() == VISIBLE);
        visible(GONE, empty.binding.recyclerView);
    }
}
