/*
 * Robolectric tests for MultiTaskHandler, one class that takes different roles depending on its
 * constructor arguments. The roles include view bindings, grid counts, billing product building,
 * decoder lookups, Glide source fetching, Firebase comment filtering, work states, profile save
 * responses, HTTP route planning, Room tag queries, Facebook SDK work, font callbacks, gradient
 * stops and re-posted Retrofit answers. The recorder proxies and the shared calls list let tests
 * check which callback methods ran and in what order.
 */
package app.download;

import static com.appx.core.ApiServerRule.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.*;
import android.util.SparseIntArray;
import android.view.*;
import androidx.lifecycle.MutableLiveData;
import androidx.room.*;
import androidx.sqlite.db.*;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import app.data.prefs.*;
import com.android.installreferrer.api.*;
import com.appx.core.*;
import com.appx.core.activity.*;
import com.appx.core.utils.ReferrerCallback;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.google.firebase.database.DataSnapshot;
import common.*;
import imageload.*;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import org.apache.http.HttpHost;
import org.apache.http.conn.scheme.*;
import org.apache.http.message.BasicHttpRequest;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Response;
import ui.ProfileDetailsFragment;

@RunWith(RobolectricTestRunner.class)
public class MultiTaskHandlerTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Object> calls = new ArrayList<>();

    /** An implementation that records the names of the methods called. */
    private <T> T recorder(Class<T> type) {
        // Returns DataSource.REMOTE for getDataSource and null for every other method. That fits
        // only interfaces whose called methods return void or objects.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            calls.add(m.getName());
            return m.getName().equals("getDataSource") ? DataSource.REMOTE : null;
        });
    }

    /**
     * Shorthand for the role built from tag 0, two payloads and a false flag.
     */
    private MultiTaskHandler of(Object first, Object second) {
        return new MultiTaskHandler(0, first, second, false);
    }

    @Test
    public void viewBindingsAndGrid() {
        LayoutInflater inflater = LayoutInflater.from(Robolectric.setupActivity(MainActivity.class));
        View list = inflater.inflate(R.layout.query_list, null);
        // Each bind method is expected to return a pair whose second element is a view from the
        // inflated layout.
        assertSame(list.findViewById(R.id.rv_query_list), MultiTaskHandler.bindRecyclerLayout(list).second);
        assertNotNull(MultiTaskHandler.bindCardView(inflater.inflate(R.layout.promo_card, null)).second);
        assertNotNull(MultiTaskHandler.bindButtonLayout(inflater.inflate(R.layout.update_prompt, null)).second);
        ((ViewGroup) list).removeView(list.findViewById(R.id.tv_db_name));
        // With tv_db_name removed, binding must fail with a message ending in that id's name.
        assertTrue(assertThrows(NullPointerException.class, () -> MultiTaskHandler.bindRecyclerLayout(list))
                .getMessage().endsWith("id/tv_db_name"));
        // 10 items in groups of 3 are expected to count as 3, which is 10 / 3 rounded down.
        assertEquals(3, MultiTaskHandler.countGroups(10, 3));
        // With tag 10 the second field holds a SparseIntArray. After clearCounts the test still
        // expects one entry.
        MultiTaskHandler spans = new MultiTaskHandler(10);
        ((SparseIntArray) spans.second).put(1, 2);
        spans.clearCounts();
        assertEquals(1, ((SparseIntArray) spans.second).size());
    }

    @Test
    public void productAndDecoderTypes() {
        MultiTaskHandler builder = new MultiTaskHandler(12);
        builder.first = "one";
        builder.second = "inapp";
        // A product id with type "inapp" builds. The type "first_party" or a missing id and type
        // must be rejected.
        assertEquals("one", builder.buildProduct().a);
        builder.second = "first_party";
        assertThrows(IllegalArgumentException.class, builder::buildProduct);
        builder.first = builder.second = null;
        assertThrows(IllegalArgumentException.class, builder::buildProduct);
        MultiTaskHandler decoders = new MultiTaskHandler(8);
        decoders.getOrCreateList("b").add(new registry.TypeMapping(Object.class, String.class));
        decoders.getOrCreateList("a").add(new registry.TypeMapping(Integer.class, StringBuilder.class));
        // Only the Object → String mapping fits: its data type accepts String, and its result
        // String is a CharSequence. The Integer mapping fails because String is not an Integer.
        assertEquals(Collections.singletonList(String.class), decoders.findAssignableTypes(String.class, CharSequence.class));
    }

    @Test
    public void fetchedImageGoesToCacheOrEngineOnlyForTheCurrentLoad() {
        SourceFetchGenerator.Callback engine = recorder(SourceFetchGenerator.Callback.class);
        ModelLoader.LoadData load = new ModelLoader.LoadData(new ObjectKey("a"), recorder(DataFetcher.class));
        SourceFetchGenerator cached = new SourceFetchGenerator(engine, null, DiskCacheStrategy.ALL);
        SourceFetchGenerator direct = new SourceFetchGenerator(engine, null, DiskCacheStrategy.NONE);
        cached.loadData = direct.loadData = load;
        // Under DiskCacheStrategy.ALL the data is kept in dataToCache and the engine is asked to
        // reschedule. Under NONE it goes straight to onFetchReady.
        of(load, cached).onDataReady("data");
        of(load, direct).onDataReady("data");
        of(load, direct).onLoadFailed(null);
        // This LoadData has the same key and fetcher but is a different instance, so its failure
        // is ignored as not belonging to the current load.
        of(new ModelLoader.LoadData(load.sourceKey, load.fetcher), direct).onLoadFailed(null);
        assertEquals("data", cached.dataToCache);
        // getDataSource calls from the recorder are dropped so only the engine callbacks are
        // compared.
        calls.removeIf("getDataSource"::equals);
        assertEquals(Arrays.asList("reschedule", "onFetchReady", "onFetchFailed"), calls);
    }

    @Test
    public void doubtCommentsAndWorkStates() throws Exception {
        MutableLiveData<List> comments = new MutableLiveData<>();
        // A TreeMap fixes the child order, and the two children differ only in approvalFlag.
        Map<String, Object> node = new TreeMap<>();
        node.put("a", Collections.singletonMap("approvalFlag", 0));
        node.put("b", Collections.singletonMap("approvalFlag", 1));
        of(new ArrayList<>(), comments).onDataChange(new DataSnapshot(node));
        // Only one of the two comments is expected to pass the approval filter.
        assertEquals(1, comments.getValue().size());
        // A cancelled read should set the live data to null.
        of(null, comments).onCancelled(null);
        assertNull(comments.getValue());

        MultiTaskHandler operation = new MultiTaskHandler(0);
        operation.publishState(new SuccessState());
        assertTrue(((futures.SettableResult) operation.second).get() instanceof SuccessState);
        operation.second = new futures.SettableResult();
        // A failure state is expected to complete the future as well, not leave it pending.
        operation.publishState(new FailureState(new IOException()));
        assertTrue(((futures.SettableResult) operation.second).isDone());
    }

    @Test
    public void profileSaveAnswers() {
        SharedPreferences prefs = AppSettings.getPreferences(app);
        prefs.edit().putString(UserPrefs.USER_ID, "1").commit();
        Bundle args = new Bundle();
        args.putInt("container", R.id.fragment_container);
        // The args name fragment_container as the container, so the form fragment can be looked up
        // by that id.
        ScreenActivity host = Robolectric.buildActivity(ScreenActivity.class,
                ScreenActivity.intent(app, ProfileDetailsFragment.class, args)).setup().get();
        ProfileDetailsFragment form = (ProfileDetailsFragment) host.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        form.binding.firstInput.setText("Asha V");
        MultiTaskHandler answer = of(new android.app.ProgressDialog(host), form);
        Object saved = new com.google.gson.Gson().fromJson("{message:'Saved'}", com.appx.core.model.StatusResponseModel.class);
        // A 203 success shows the server message. A 500 shows a toast starting with "error ". A
        // transport failure shows the exception message.
        answer.onResponse((retrofit2.Call) null, Response.success(203, saved));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        answer.onResponse((retrofit2.Call) null, Response.error(500, okhttp3.ResponseBody.create(null, "down")));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("error "));
        answer.onFailure((retrofit2.Call) null, new IOException("offline"));
        assertEquals("offline", ShadowToast.getTextOfLatestToast());
        // A 401 is expected to remove the stored user id.
        answer.onResponse((retrofit2.Call) null, Response.error(401, okhttp3.ResponseBody.create(null, "")));
        assertFalse(prefs.contains(UserPrefs.USER_ID));
        answer.onResponse((retrofit2.Call) null, Response.success(saved));
        assertEquals("Asha V", new UserPrefs(app).getName());
        // The switch to the edit fragment is posted, so the looper is idled before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof app.ui.ProfileEditFragment);
    }

    @Test
    public void routeTakesFirstHttpProxy() throws Exception {
        SchemeRegistry schemes = new SchemeRegistry();
        schemes.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
        MultiTaskHandler planner = of(schemes,
                ProxySelector.of(InetSocketAddress.createUnresolved("p", 8)));
        BasicHttpRequest request = new BasicHttpRequest("GET", "/");
        HttpHost target = new HttpHost("example.org", 80, "http");
        assertEquals("p", planner.determineRoute(target, request, null).getProxyHost().getHostName());
        // ProxySelector.of(null) always answers NO_PROXY, so the route should be direct with no
        // proxy host.
        planner.second = ProxySelector.of(null);
        assertNull(planner.determineRoute(target, request, null).getProxyHost());
    }

    @Test
    public void tagsOfAWorkSpecOffTheMainThread() throws Exception {
        // A helper built without a database name is in-memory. The table holds tag a twice for
        // work spec w.
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper
                .Configuration.builder(app).callback(new SupportSQLiteOpenHelper.Callback(1) {
                    public void onCreate(SupportSQLiteDatabase db) {
                        db.execSQL("CREATE TABLE worktag(tag TEXT, work_spec_id TEXT)");
                        db.execSQL("INSERT INTO worktag VALUES ('a','w'),('b','w'),('a','w'),('c','v')");
                    }

                    public void onUpgrade(SupportSQLiteDatabase db, int from, int to) {
                    }
                }).build());
        MultiTaskHandler dao = new MultiTaskHandler(new RoomDatabase() {
            public SupportSQLiteOpenHelper getOpenHelper() {
                return helper;
            }

            protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
                return helper;
            }

            protected InvalidationTracker createInvalidationTracker() {
                return new InvalidationTracker(this);
            }

            public void clearAllTables() {
            }
        });
        // Room rejects this query on the main thread. On a worker thread it returns the tags for
        // w, compared as a set so the duplicate a does not matter.
        assertThrows(IllegalStateException.class, () -> dao.getTagsByWorkSpecId("w"));
        assertEquals(new HashSet<>(Arrays.asList("a", "b")),
                new HashSet<>(Executors.newSingleThreadExecutor().submit(() -> dao.getTagsByWorkSpecId("w")).get()));
    }

    @Test
    public void facebookReferrerCodelessSessionAndLike() throws Exception {
        sdk.Sdk.applicationContext = app;
        // Only the referrer with utm_source=fb is expected to be stored in the Facebook app-event
        // preferences.
        for (String referrer : new String[]{"utm_source=fb", "utm_source=google"}) {
            Bundle details = new Bundle();
            details.putString("install_referrer", referrer);
            of(new InstallReferrerClient() {
                public boolean isReady() {
                    return true;
                }

                public void startConnection(InstallReferrerStateListener listener) {
                }

                public void endConnection() {
                }

                public ReferrerDetails getInstallReferrer() {
                    return new ReferrerDetails(details);
                }
            }, recorder(ReferrerCallback.class)).onInstallReferrerSetupFinished(0);
        }
        assertEquals("utm_source=fb", app.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                .getString("install_referrer", null));

        runtime.InstallEventTracker.started = false;
        CountDownLatch gate = new CountDownLatch(1);
        // Occupies an SDK executor thread until the gate opens, so the init calls below are made
        // while that work is held back.
        sdk.Sdk.executor().execute(() -> assertTrue(hold(gate)));
        MultiTaskHandler shake = of(new com.facebook.internal.v_2(true), "app");
        // Two inits for "app" are expected to send the app_indexing_session request only once. The
        // init whose flag is false sends none.
        shake.initFacebookSdk();
        shake.initFacebookSdk();
        of(new com.facebook.internal.v_2(false), "off").initFacebookSdk();
        gate.countDown();
        support.LikeController like = new support.LikeController();
        like.objectId = "";
        // An empty object id sends no like request. The id "page" sends one me/og.likes request.
        of(null, like).onComplete();
        like.objectId = "page";
        of(null, like).onComplete();
        CountDownLatch done = new CountDownLatch(1);
        // Waits for a task submitted after all earlier work before the executed request paths are
        // read.
        sdk.Sdk.executor().execute(done::countDown);
        done.await();
        List<String> paths = new ArrayList<>();
        b2.s_2.executed.forEach(request -> paths.add(request.path));
        assertEquals(1, Collections.frequency(paths, "app/app_indexing_session"));
        assertFalse(paths.contains("off/app_indexing_session"));
        assertEquals(1, Collections.frequency(paths, "me/og.likes"));
    }

    /**
     * Returns false on timeout or interruption, so the executor assertion fails instead of
     * blocking forever.
     */
    private static boolean hold(CountDownLatch latch) {
        try {
            return latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            return false;
        }
    }

    @Test
    public void fontResultsGradientStopsAndRePostedAnswers() {
        List<Object> heard = new ArrayList<>();
        androidx.core.provider.FontsContractCompat.FontRequestCallback fonts = new androidx.core.provider.FontsContractCompat.FontRequestCallback() {
            @Override
            public void onTypefaceRetrieved(android.graphics.Typeface typeface) {
                heard.add(typeface);
            }

            @Override
            public void onTypefaceRequestFailed(int reason) {
                heard.add(reason);
            }
        };
        Handler main = new Handler(Looper.getMainLooper());
        // postEvent posts to the main handler, so nothing is heard until the looper is idled.
        new MultiTaskHandler(0, main, fonts).postEvent(new fonts.FontResult(android.graphics.Typeface.DEFAULT, 0));
        new MultiTaskHandler(0, main, fonts).postEvent(new fonts.FontResult(null, 3));
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The typeface result arrives through onTypefaceRetrieved, and the null-typeface result
        // with code 3 through onTypefaceRequestFailed, in posting order.
        assertEquals(List.of(android.graphics.Typeface.DEFAULT, 3), heard);

        // Without positions, stops are spread evenly as i / (n − 1): two colours give 0 and 1,
        // three give 0, 0.5 and 1.
        assertArrayEquals(new float[]{0f, 1f}, (float[]) new MultiTaskHandler(1, 2).second, 0f);
        assertArrayEquals(new float[]{0f, 0.5f, 1f}, (float[]) new MultiTaskHandler(1, 2, 3).second, 0f);
        // Given positions are cut to the colour count, so two colours keep only 0 and 0.3.
        assertArrayEquals(new float[]{0f, 0.3f}, (float[]) new MultiTaskHandler(new ArrayList<>(List.of(1, 2)),
                new ArrayList<>(List.of(0f, 0.3f, 0.9f))).second, 0f);

        heard.clear();
        List<Runnable> queued = new ArrayList<>();
        retrofit2.Call<?> call = (retrofit2.Call<?>) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{retrofit2.Call.class}, (proxy, method, args) -> method.getName().equals("isCanceled") ? false : null);
        // Its executor only adds tasks to the queued list, so the callback runs when the test runs
        // the list. The proxy call reports not cancelled.
        api.CallbackExecutorAdapter adapter = new api.CallbackExecutorAdapter(queued::add, call);
        MultiTaskHandler repost = new MultiTaskHandler(4, adapter, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call c, Response response) {
                heard.add(response.body());
            }

            @Override
            public void onFailure(retrofit2.Call c, Throwable t) {
                heard.add(t.getMessage());
            }
        });
        repost.onResponse(call, Response.success("body"));
        repost.onFailure(call, new IOException("down"));
        // Neither answer is delivered until the queued tasks run. They then arrive in the order
        // they were posted.
        assertTrue(heard.isEmpty());
        queued.forEach(Runnable::run);
        assertEquals(List.of("body", "down"), heard);
    }
}
