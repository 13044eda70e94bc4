/*
 * Tests for TaggedDispatcher, a single class that is built around many different wrapped objects,
 * often together with an integer. Each test constructs it with one kind of payload and checks the
 * behaviour expected for that payload. The payloads include view binding, Facebook like results,
 * activity-result registry lookup, pager paging, Glide loaders and pools, framework action bar
 * toggling, Retrofit call adaptation, pinch zoom, AppCompat menu callbacks, billing, Firebase
 * snapshots and PDF sources. The retrofit test relies on the local API server held by the rule and
 * stops it partway through.
 */
package app.dispatch;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static com.appx.core.ApiServerRule.await;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.showedToast;

import android.app.Activity;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.activity.ComponentActivity;
import androidx.appcompat.app.*;
import androidx.appcompat.view.menu.*;
import androidx.fragment.app.*;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.*;
import app.network.*;
import com.android.billingclient.api.i_2;
import com.appx.core.*;
import com.appx.core.utils.PaymentHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.load.*;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.model.*;
import com.facebook.FacebookException;
import com.facebook.internal.l_2;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.firebase.database.DataSnapshot;
import com.shockwave.pdfium.*;
import images.ManagerFragment;
import java.io.*;
import java.lang.reflect.Proxy;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import kotlin.Result;
import kotlin.coroutines.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import retrofit2.Response;
import support.*;
import zoom.ZoomController;

@RunWith(RobolectricTestRunner.class)
public class TaggedDispatcherTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void binding() {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_tagged_label, null);
        // bindView is expected to return an object whose payload is the inflated tagged_label view
        // itself.
        assertSame(root.findViewById(R.id.tagged_label), TaggedDispatcher.bindView(root).payload);
        // A view without the required id must fail with a NullPointerException naming the resource
        // that is missing.
        Exception e = assertThrows(NullPointerException.class, () -> TaggedDispatcher.bindView(new TextView(context)));
        assertEquals("Missing required view with ID: com.appx.core:id/tagged_label", e.getMessage());
    }

    @Test
    public void likeCompletionClearsOnlyOnSuccess() {
        // The SDK application context must be set before the like result is handled.
        sdk.Sdk.applicationContext = context;
        var store = context.getSharedPreferences("com.facebook.LikeActionController.CONTROLLER_STORE_KEY", 0);
        // Seeds the pending entry that a successful completion is expected to remove.
        store.edit().putString("PENDING_CONTROLLER_KEY", "old").commit();
        var controller = new LikeController();
        controller.pendingRequest = new Bundle();
        LikeController.pendingKey = "key";
        TaggedDispatcher done = new TaggedDispatcher(1, -1, new Intent().putExtra("liked", true));
        // A completion that carries an error must leave the pending request, the pending key and
        // the stored entry all in place.
        done.onCompleted(controller, new FacebookException("no"));
        assertTrue(controller.pendingRequest != null && LikeController.pendingKey != null && store.contains("PENDING_CONTROLLER_KEY"));
        // A completion with no error should deliver the result extras (liked = true) and clear all
        // three pieces of pending state.
        done.onCompleted(controller, null);
        assertTrue(LikeResultHandler.lastResult.getBoolean("liked"));
        assertFalse(controller.pendingRequest != null || LikeController.pendingKey != null || store.contains("PENDING_CONTROLLER_KEY"));
    }

    /**
     * Builds a bare FragmentController whose host callback reports the given host object. The
     * fragment is added with commitNow so it is attached before apply(null) looks up a registry.
     */
    private static Object registry(FragmentActivity activity, Object host) {
        var c = FragmentController.createController(new FragmentHostCallback<Object>(activity, new Handler(), 0) {
            public Object onGetHost() {
                return host;
            }
        });
        c.attachHost(null);
        c.dispatchCreate();
        Fragment fragment = new Fragment();
        c.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        return new TaggedDispatcher(fragment, 0).apply(null);
    }

    @Test
    public void registryAndWebDialog() {
        var activity = Robolectric.setupActivity(FragmentActivity.class);
        var owner = Robolectric.setupActivity(ComponentActivity.class);
        // When the host is a ComponentActivity, that host's registry is expected.
        assertSame(owner.getActivityResultRegistry(), registry(activity, owner));
        // When the host is a plain string, the lookup should fall back to the fragment's activity
        // registry.
        assertSame(activity.getActivityResultRegistry(), registry(activity, "x"));
        l_2 dialog = new l_2();
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "d").commitNow();
        // After f(null, null) on the added fragment, the activity is expected to finish with
        // RESULT_OK and a result intent with no extras.
        new TaggedDispatcher(dialog, 0).f(null, null);
        assertTrue(shadowOf(activity).getResultIntent().getExtras().isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageForward() {
        var pager = new ViewPager2(context);
        // A three-item adapter with empty holders, so page 1 exists to move to.
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
                return new RecyclerView.ViewHolder(p) {};
            }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {}
            public int getItemCount() {
                return 3;
            }
        });
        var forward = new TaggedDispatcher(new n_2(pager), 0);
        // Both calls report the action as handled, the second one with user input disabled. Yet
        // the pager is expected to end one page past the start, on item 1.
        assertTrue(forward.perform(pager, null));
        pager.setUserInputEnabled(false);
        assertTrue(forward.perform(pager, null));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void imageLoaderRoles() throws Exception {
        var uris = new TaggedDispatcher(context.getContentResolver(), 0);
        // Any model/data request made through this factory returns the loader built by the
        // ContentResolver dispatcher, so the Resources loader ends on that loader.
        MultiModelLoaderFactory loaders = new MultiModelLoaderFactory(new androidx.core.util.Pools.SimplePool<>(1)) {
            public synchronized ModelLoader build(Class model, Class data) {
                return uris.build(this);
            }
        };
        var data = new TaggedDispatcher(context.getResources(), 7).build(loaders)
                .buildLoadData(R.layout.layout_tagged_label, 0, 0, new Options());
        // Loading a resource id through the Resources loader is expected to finish with a
        // file-descriptor fetcher from the uri loader.
        assertTrue(data.fetcher instanceof FileDescriptorLocalUriFetcher);

        var actual = MessageDigest.getInstance("MD5");
        var expected = MessageDigest.getInstance("MD5");
        // Worked bytes: the key "f" is fed first, then 258 as eight big-endian bytes. 258 is
        // 0x0102, so the bytes are 0,0,0,0,0,0,1,2.
        Option.disk("f", 0L, new TaggedDispatcher(0)).update(258L, actual);
        expected.update(new byte[]{'f', 0, 0, 0, 0, 0, 0, 1, 2});
        assertArrayEquals(expected.digest(), actual.digest());

        ManagerFragment root = new ManagerFragment(), child = new ManagerFragment(), leaf = new ManagerFragment();
        child.requestManager = leaf.requestManager = Glide.with(context);
        root.children.addAll(asList(child, new ManagerFragment()));
        child.children.add(leaf);
        // Only child and leaf have a manager, and they share one, so the set holds it once. The
        // root's own manager and the empty sibling add nothing.
        assertEquals(Set.of(leaf.requestManager), new TaggedDispatcher(root, 14).getDescendants());

        var pool = new TaggedDispatcher(13);
        var parser = new GifHeaderParser().setData(new byte[]{1});
        // Recycling should push the parser onto the head of the pool's deque.
        pool.recycle(parser);
        assertSame(parser, ((ArrayDeque<?>) pool.payload).peek());
        // The recycled parser has lost its data, so Glide's parser refuses to parse until setData
        // is called again.
        assertThrows(IllegalStateException.class, parser::parseHeader);
    }

    @Test
    public void frameworkActionBarToggle() {
        var plain = Robolectric.setupActivity(Activity.class);
        // A plain activity here has no framework action bar, so the themed context is expected to
        // be the activity itself.
        assertSame(plain, new TaggedDispatcher(plain, 0).getActionBarThemedContext());
        var c = Robolectric.buildActivity(Activity.class);
        // The Material theme must be set before setup so that the window is created with a
        // framework action bar.
        c.get().setTheme(android.R.style.Theme_Material);
        Activity activity = c.setup().get();
        var toggle = new TaggedDispatcher(activity, 0);
        // Navigation visibility is expected to follow the action bar's home-as-up display option.
        assertFalse(toggle.isNavigationVisible());
        activity.getActionBar().setDisplayHomeAsUpEnabled(true);
        assertTrue(toggle.isNavigationVisible());
        assertSame(activity.getActionBar().getThemedContext(), toggle.getActionBarThemedContext());
        assertNotNull(toggle.getThemeUpIndicator());
        var up = new ColorDrawable();
        toggle.setActionBarUpIndicator(up, R.string.all_courses);
        // The framework action bar is located by its platform id "action_bar". The up indicator
        // and its description are expected on that toolbar's navigation icon.
        Toolbar bar = activity.findViewById(activity.getResources().getIdentifier("action_bar", "id", "android"));
        assertSame(up, bar.getNavigationIcon());
        assertEquals(context.getString(R.string.all_courses), bar.getNavigationContentDescription());
    }

    @Test
    public void retrofitRoles() throws Exception {
        var api = RetrofitClient.getInstance().getApi();
        // Adapting the call with Object.class is expected to give a Future, which finishes once
        // the server answers.
        Future<?> future = (Future<?>) new TaggedDispatcher(Object.class, 0).adapt(api.recordPurchase("4", "course", "T1", "9"));
        await(future::isDone);
        assertEquals(200, ((Response<?>) future.get()).code());
        var payments = new PaymentHelper(context);
        payments.recordPurchase("4", "course", "T1", "9");
        // Repeating the T1 arguments already sent above is expected to produce the "not updated"
        // toast. The new T2 transaction succeeds.
        await(() -> showedToast("Purchase Table not Updated"));
        payments.recordPurchase("8", "course", "T2", "9");
        await(() -> showedToast("Transaction Successful"));
        Object[] resumed = new Object[1];
        Continuation<Object> continuation = new Continuation<Object>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }
            public void resumeWith(Object result) {
                resumed[0] = result;
            }
        };
        // Used as a Retrofit callback, the dispatcher resumes the coroutine continuation. An HTTP
        // 404 still resumes with the Response itself, not with a failure.
        api.recordPurchase("99", "course", "T3", "9").enqueue(new TaggedDispatcher(continuation, 5));
        await(() -> resumed[0] != null);
        assertEquals(404, ((Response<?>) resumed[0]).code());
        // With the server stopped, the request fails at the network level, so the continuation
        // should receive a Result.Failure. PaymentHelper should show both failure toasts.
        server.stop();
        api.recordPurchase("8", "course", "T4", "9").enqueue(new TaggedDispatcher(continuation, 5));
        await(() -> resumed[0] instanceof Result.Failure);
        payments.recordPurchase("8", "course", "T5", "9");
        await(() -> showedToast("Purchase API Call Failed"));
        assertTrue(showedToast("Transaction Failed"));
    }

    @Test
    public void pinchZoom() {
        var zoom = new ZoomController(new ImageView(context));
        zoom.maxScale = 2F;
        var pinch = new TaggedDispatcher(zoom, 0);
        // Focus at (10, 0). The expected numbers fit only two 1.5 steps and the 0.5 step, with the
        // third 1.5 left out once the scale passes maxScale 2. Scale goes 1 → 1.5 → 2.25 → 1.125.
        // The x translation, scaled about x = 10, goes 0 → -5 → -12.5 → -1.25.
        for (float factor : new float[]{1.5F, 1.5F, 1.5F, 0.5F}) {
            pinch.scaleBy(factor, 10F, 0F);
        }
        float[] m = new float[9];
        zoom.matrix.getValues(m);
        assertArrayEquals(new float[]{1.125F, -1.25F}, new float[]{zoom.getScale(), m[2]}, 1e-4F);
    }

    @Test
    public void menus() {
        var activity = Robolectric.setupActivity(Activity.class);
        List<String> calls = new ArrayList<>();
        // The proxy stands in for the window callback and logs each method name joined with its
        // first two arguments. Every method the tests reach must take at least two arguments.
        activity.getWindow().setCallback((Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Window.Callback.class}, (p, method, args) -> calls.add(method.getName() + args[0] + args[1])));
        var delegate = new C_2(activity.getWindow());
        var root = new MenuBuilder(activity);
        MenuBuilder sub = (MenuBuilder) root.addSubMenu("more");
        var panel = new B_2(0);
        panel.h = root;
        // Marks the panel holding the root menu as open before the callbacks are exercised.
        panel.isOpen = delegate.T = true;
        delegate.Z = new B_2[]{null, panel};
        var callback = new TaggedDispatcher(delegate, 0);
        // Opening either the submenu or the root menu is expected to report handled.
        assertTrue(callback.onOpenSubMenu(sub) && callback.onOpenSubMenu(root));
        callback.onCloseMenu(sub, false);
        panel.isOpen = true;
        callback.onCloseMenu(root, false);
        assertFalse(panel.isOpen);
        // Expected order: one onMenuOpened for the root menu, then two onPanelClosed entries for
        // it, with nothing logged for the submenu itself.
        assertEquals(asList("onMenuOpened108" + root, "onPanelClosed0" + root, "onPanelClosed0" + root), calls);

        var popup = new androidx.appcompat.view.menu.i_2();
        popup.i.add(new h(root));
        MenuItem more = ((SubMenu) sub).getItem().setOnMenuItemClickListener(item -> calls.add("open"));
        var hover = new TaggedDispatcher(popup, 0);
        hover.onItemHoverEnter(root, more);
        // Still only the three menu calls 199 ms after the first hover began.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertEquals(3, calls.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        hover.onItemHoverEnter(root, more);
        hover.onItemHoverExit(root, more);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // After a second hover entry and exit and 300 ms more, exactly one "open" click is
        // expected on the submenu item.
        assertEquals("open", calls.get(3));
        assertEquals(4, calls.size());
    }

    @Test
    public void billingCounterAndThreadPool() {
        var params = new CallbackAdapter(null, 22);
        params.value = zzai.zzj(asList(new i_2("course_one", "inapp"), new i_2("course_two", "subs")));
        // The expected result is the second constructor argument of the first product entry.
        assertEquals("inapp", new TaggedDispatcher(params).getFirstSku());

        var count = new MutableLiveData<>();
        // A snapshot holding 42L should be posted to the live data as Long 42.
        new TaggedDispatcher(count, 0).onDataChange(new DataSnapshot(42L));
        assertEquals(Long.valueOf(42), count.getValue());
    }

    @Test
    public void pdfSources() throws Exception {
        List<ParcelFileDescriptor> opened = new ArrayList<>();
        // Overrides newDocument to record each descriptor it receives and return no document, so
        // only the sources are checked.
        PdfiumCore core = new PdfiumCore(context) {
            public PdfDocument newDocument(ParcelFileDescriptor fd, String password) {
                opened.add(fd);
                return null;
            }
        };
        // The asset path is expected to be copied into the cache dir with a "-pdfview.pdf" suffix.
        // The next line opens that copy through a file Uri.
        new TaggedDispatcher("images/android-logo-mask.png", 9).createDocument(context, core, null);
        var copy = new File(context.getCacheDir(), "images/android-logo-mask.png-pdfview.pdf");
        new TaggedDispatcher(Uri.fromFile(copy), 0).createDocument(context, core, null);
        // Both descriptors should see the same 12104-byte file and be read-only, so a write throws
        // IOException.
        for (var fd : opened) {
            assertEquals(12104, fd.getStatSize());
            assertThrows(IOException.class, () -> new FileOutputStream(fd.getFileDescriptor()).write(1));
        }
        assertEquals(2, opened.size());
    }
}
