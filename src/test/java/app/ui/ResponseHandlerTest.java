/*
 * Robolectric tests built around ResponseHandler, which the tests construct in several shapes.
 * With a fragment and an index, it is fed Retrofit outcomes. With a SchemePortResolver, it plans
 * HTTP routes. With the player variables or an int, its target is read back. With an F_2 wrapper,
 * it starts activities. The screen tests open a fragment inside ScreenActivity and wait on
 * ApiServerRule for the first load from the mock server. They then push hand-made responses and
 * check which text view shows and which list is hidden.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.appx.core.ApiServerRule;
import com.appx.core.R;
import com.appx.core.activity.*;
import com.appx.core.model.*;
import com.facebook.internal.F_2;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.ProtocolException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.conn.SchemePortResolver;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.youtube.YoutubeConfig;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Builds and sets up ScreenActivity for the given fragment class and arguments; cast throws if
     * the container holds another type.
     */
    private static <T extends Fragment> T open(Class<T> screen, Bundle args) {
        Intent intent = ScreenActivity.intent(RuntimeEnvironment.getApplication(), screen, args);
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        return screen.cast(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    private static Response<Object> error(int code) {
        // An error response with an empty body and no media type; the tests vary only its status
        // code.
        return Response.error(code, ResponseBody.create("", null));
    }

    /**
     * Checks both that the text view shows the given string and that the view it replaces is GONE,
     * since each empty or error case swaps the two.
     */
    private static void assertShows(int text, TextView view, View hidden) {
        assertEquals(RuntimeEnvironment.getApplication().getString(text), view.getText().toString());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.GONE, hidden.getVisibility());
    }

    @Test
    public void currentAffairsListThenEachOutcome() {
        CurrentAffairsFragment f = open(CurrentAffairsFragment.class, new Bundle());
        // The first load must make list d visible with three items before any hand-made outcome is
        // pushed.
        ApiServerRule.await(() -> f.binding.d.getVisibility() == View.VISIBLE);
        assertEquals(3, f.binding.d.getAdapter().getItemCount());

        // The index differs per screen: 0 here, and 1, 3, 4 and 5 in the tests below.
        ResponseHandler h = new ResponseHandler(f, 0);
        // An empty CaResponse must count as no data, a 500 as the generic error, and an
        // IOException as an unreachable server.
        h.onResponse(null, Response.success(new CaResponse()));
        assertShows(R.string.no_data_text, f.binding.b, f.binding.d);
        h.onResponse(null, error(500));
        assertShows(R.string.oops_something_went_wrong, f.binding.b, f.binding.d);
        // Refreshing is forced on so the failure path can be seen switching the swipe indicator
        // off.
        f.binding.e.setRefreshing(true);
        h.onFailure(null, new IOException());
        assertShows(R.string.server_not_reachable, f.binding.b, f.binding.d);
        assertFalse(f.binding.e.isRefreshing());

        // After a 401, the stored user details must be gone, a session-expired toast shown and
        // MainActivity started.
        f.prefs.edit().putString("USER_DETAILS", "{}").apply();
        h.onResponse(null, error(401));
        assertEquals(f.getString(R.string.session_expired), ShadowToast.getTextOfLatestToast());
        assertNull(f.prefs.getString("USER_DETAILS", null));
        assertEquals(MainActivity.class.getName(),
                shadowOf(f.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dailyCurrentAffairsKeepTypeOneOnly() {
        DailyCurrentAffairsFragment f = open(DailyCurrentAffairsFragment.class, new Bundle());
        ApiServerRule.await(() -> f.recyclerView.getVisibility() == View.VISIBLE);
        // Two items are expected after the first load.
        assertEquals(2, f.adapter.getItemCount());
        // Clearing caList means the empty response is the only data the handler can show.
        f.caList.clear();
        new ResponseHandler(f, 1).onResponse(null, Response.success(new CaResponse()));
        assertShows(R.string.no_data_text, f.noDataText, f.recyclerView);
    }

    @Test
    public void youtubeKeyOutOfQuotaIsReportedAndTheNextKeyKept() throws Exception {
        // apiKey is static, so it is reset here to stop a value left by another test from ending
        // the wait early.
        YoutubeConfig.apiKey = null;
        Bundle args = new Bundle();
        args.putString(YoutubePlayerFragment.VIDEO_ID, "vid-motion");
        open(YoutubePlayerFragment.class, args);
        // The wait ends once the second key is in place.
        ApiServerRule.await(() -> "yt-key-2".equals(YoutubeConfig.apiKey));
        String posted = "";
        // Three recorded requests are taken and only POST ones kept, so the string holds exactly
        // the quota report's path and form body.
        for (int i = 0; i < 3; i++) {
            RecordedRequest r = api.server.takeRequest();
            posted += r.getMethod().equals("POST") ? r.getPath() + " " + r.getBody().readUtf8() : "";
        }
        assertEquals("/youtube_quota key=yt-key-1&quota=0", posted);
    }

    @Test
    public void userDetailsAreSavedAndTheProfilePanelFollowsBlankness() {
        // commit writes synchronously, so the user id is stored before the fragment's first load
        // runs.
        app.data.prefs.AppSettings.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(app.data.prefs.UserPrefs.USER_ID, "1").commit();
        UserDetailsFragment f = open(UserDetailsFragment.class, new Bundle());
        // The saved details are JSON text containing the fetched name; a real name leaves
        // blankProfile false and panel a visible.
        ApiServerRule.await(() -> f.prefs.getString("USER_DETAILS", null) != null);
        assertTrue(f.prefs.getString("USER_DETAILS", null).contains("Asha Verma"));
        assertFalse(f.blankProfile);
        assertEquals(View.VISIBLE, f.binding.a.getVisibility());

        ResponseHandler h = new ResponseHandler(f, 3);
        // Gson parses the unquoted keys and single quotes leniently; a name of a single space
        // counts as blank and hides panel a, and an empty data array counts as blank too.
        h.onResponse(null, Response.success(new Gson().fromJson("{data:[{name:' '}]}", GeneralResponse.class)));
        assertTrue(f.blankProfile);
        assertEquals(View.GONE, f.binding.a.getVisibility());
        h.onResponse(null, Response.success(new Gson().fromJson("{data:[]}", GeneralResponse.class)));
        assertTrue(f.blankProfile);
        // A failure resets blankProfile to false and brings panel a back.
        h.onFailure(null, new IOException());
        assertFalse(f.blankProfile);
        assertEquals(View.VISIBLE, f.binding.a.getVisibility());
    }

    @Test
    public void testTermsPageLoadsWithTheCodesSettings() {
        TestTermsFragment f = open(TestTermsFragment.class, new Bundle());
        ApiServerRule.await(() -> f.binding.d.getVisibility() == View.VISIBLE);
        // The web view must load the terms page from the mock server's base URL.
        assertEquals(api.server.url("/test/terms/page").toString(), shadowOf(f.binding.i).getLastLoadedUrl());
        WebSettings settings = f.binding.i.getSettings();
        assertTrue(settings.getJavaScriptEnabled() && settings.getDomStorageEnabled()
                && settings.getLoadWithOverviewMode() && settings.getUseWideViewPort());
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy when one exists, even if stale, and goes to
        // the network otherwise.
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, settings.getCacheMode());
        assertTrue(shadowOf(f.binding.i).getWebViewClient() instanceof TermsWebViewClient);

        // An empty terms response hides d and shows the no-data text in f.
        new ResponseHandler(f, 4).onResponse(null, Response.success(new TestTermsResponse()));
        assertShows(R.string.no_data_text, f.binding.f, f.binding.d);
    }

    @Test
    public void youtubeClassesOnTheLiveClassTile() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationLiveClassActivity.class);
        // This is the same title extra the live class tile sends, and the container is then
        // expected to hold a YoutubeClassFragment.
        NavigationLiveClassActivity activity = Robolectric.buildActivity(NavigationLiveClassActivity.class,
                intent.putExtra("title", "Featured Videos")).setup().get();
        YoutubeClassFragment f = (YoutubeClassFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // classList turns non-null once the first load lands, and two classes are expected.
        ApiServerRule.await(() -> f.classList != null);
        assertEquals(View.VISIBLE, f.recyclerView.getVisibility());
        assertEquals(2, f.classList.size());

        new ResponseHandler(f, 5).onResponse(null, Response.success(new YoutubeClassResponse()));
        assertShows(R.string.no_data_text, f.noDataText, f.recyclerView);
        // Unlike the other screens, an empty result here also shows a separate emptyView.
        assertEquals(View.VISIBLE, f.emptyView.getVisibility());
    }

    @Test
    public void routePlanning() throws Exception {
        ResponseHandler planner = new ResponseHandler((SchemePortResolver) null);
        // A null target host is rejected with a ProtocolException carrying this message.
        assertEquals("Target host is not specified", assertThrows(ProtocolException.class,
                () -> planner.determineRoute(null, null, new BasicHttpContext())).getMessage());
        // Port -1 means unspecified, so the route takes the scheme default: https gives 443 and
        // http gives 80; {s} marks a secure route, {} a plain one.
        assertEquals("{s}->https://example.org:443",
                planner.determineRoute(new HttpHost("example.org", -1, "https"), null, new BasicHttpContext()).toString());
        InetAddress local = InetAddress.getLoopbackAddress();
        BasicHttpContext context = new BasicHttpContext();
        // A request config in the context adds a local address and a proxy, so the route reads:
        // local address, flags, proxy, target.
        context.setAttribute(HttpClientContext.REQUEST_CONFIG,
                RequestConfig.custom().setProxy(new HttpHost("proxy.local", 3128)).setLocalAddress(local).build());
        assertEquals(local + "->{}->http://proxy.local:3128->http://example.org:80",
                planner.determineRoute(new HttpHost("example.org", -1, "http"), null, context).toString());
    }

    @Test
    public void playerParameters() {
        // Android's JSONObject keeps insertion order, so this comparison also fixes the order the
        // keys are put in; slashes come out escaped as \/.
        JSONObject vars = (JSONObject) new ResponseHandler(YoutubePlayerFragment.PLAYER_VARS).target;
        assertEquals("{\"autoplay\":0,\"mute\":0,\"controls\":0,\"enablejsapi\":1,\"fs\":0,"
                + "\"origin\":\"https:\\/\\/www.youtube.com\",\"rel\":0,\"showinfo\":0,\"iv_load_policy\":3,"
                + "\"modestbranding\":1,\"cc_load_policy\":0}", vars.toString());
    }

    /**
     * A migration with an empty body; only its start and end versions are used by the registry.
     */
    private static Migration migration(int from, int to) {
        return new Migration(from, to) {
            @Override
            public void migrate(SupportSQLiteDatabase db) {
            }
        };
    }

    @Test
    public void migrationsAreFiledByStartAndEndVersion() {
        ResponseHandler registry = new ResponseHandler(10);
        // first and later both go from 1 to 2, so later, added after, replaces first; skip is
        // filed under start 1, end 3, and next under start 2, end 3.
        Migration first = migration(1, 2), skip = migration(1, 3), next = migration(2, 3), later = migration(1, 2);
        registry.addMigrations(first, skip, next, later);
        // target maps each start version to a map from end version to migration: {1: {2: later, 3:
        // skip}, 2: {3: next}}.
        assertEquals(Map.of(1, Map.of(2, later, 3, skip), 2, Map.of(3, next)), registry.target);
    }

    @Test
    public void startDelegateUsesTheSupportFragmentElseTheNativeOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.app.Fragment nativeFragment = new android.app.Fragment();
        // commitNow attaches the native fragment synchronously, before F_2 wraps it.
        activity.getFragmentManager().beginTransaction().add(nativeFragment, "native").commitNow();
        ResponseHandler viaSupport = new ResponseHandler(new F_2(
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
        ResponseHandler viaNative = new ResponseHandler(new F_2(nativeFragment));
        // Both wrappers must report the same activity from a(), whichever kind of fragment they
        // hold.
        assertSame(activity, viaSupport.a());
        assertSame(activity, viaNative.a());
        viaSupport.startActivityForResult(new Intent("support"), 7);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("support", started.intent.getAction());
        assertNotEquals(7, started.requestCode); // the support fragment's own request code
        viaNative.startActivityForResult(new Intent("native"), 7);
        // Through the native fragment, request code 7 reaches the activity unchanged.
        assertEquals(7, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }
}
