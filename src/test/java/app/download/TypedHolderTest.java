package app.download;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.*;
import android.view.*;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.*;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.*;
import buffers.ReusableBuffer;
import client.ApiClient;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.appx.core.R;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.*;
import com.google.gson.JsonObject;
import com.google.zxing.*;
import com.journeyapps.barcodescanner.*;
import com.shockwave.pdfium.*;
import course.CourseWrapper;
import engine.ValueHolder;
import events.UserDataStore;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import okhttp3.mockwebserver.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import retrofit2.*;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class TypedHolderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bufferPoolShortReaderDrawerDismissAndRouteRemoval() {
        TypedHolder pool = new TypedHolder(1);
        ReusableBuffer made = pool.acquireBuffer();
        pool.releaseBuffer(made);
        assertSame(made, pool.acquireBuffer());
        for (int i = 0; i < 11; i++) pool.releaseBuffer(new ReusableBuffer());
        assertEquals(10, ((ArrayDeque<?>) pool.value).size());

        TypedHolder header = new TypedHolder(new byte[] {0x12, 0x34, (byte) 0xAB, 0}, 3);
        assertEquals((short) 0x34AB, header.readShort(1));
        assertEquals(-1, header.readShort(2));

        DrawerLayout drawer = new DrawerLayout(context);
        View panel = new View(context);
        drawer.addView(panel, new DrawerLayout.LayoutParams(100, 100, Gravity.START));
        TypedHolder dismiss = new TypedHolder(drawer, 0);
        assertFalse(dismiss.perform(panel, null));
        drawer.openDrawer(panel, false);
        assertTrue(dismiss.perform(panel, null));
        assertFalse(drawer.isDrawerOpen(panel));
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, panel);
        assertFalse(dismiss.perform(panel, null));
        assertTrue(drawer.isDrawerOpen(panel));

        TypedHolder failed = new TypedHolder(4);
        okhttp3.Route route = new okhttp3.Route(new okhttp3.Address("a", 80, okhttp3.Dns.SYSTEM,
                javax.net.SocketFactory.getDefault(), null, null, null, okhttp3.Authenticator.NONE, null,
                List.of(okhttp3.Protocol.HTTP_1_1), List.of(okhttp3.ConnectionSpec.CLEARTEXT), ProxySelector.getDefault()),
                Proxy.NO_PROXY, InetSocketAddress.createUnresolved("a", 80));
        ((Set<Object>) failed.value).add(route);
        failed.removeRoute(route);
        assertTrue(((Set<?>) failed.value).isEmpty());
    }

    @Test
    public void contentBuilderFontQueryAndRootChecks() {
        TypedHolder builder = new TypedHolder(ClipData.newPlainText("l", "text"), ContentInfo.SOURCE_CLIPBOARD);
        builder.setLinkUri(Uri.EMPTY);
        builder.setFlags(1);
        builder.setExtras(Bundle.EMPTY);
        ContentInfo info = builder.buildContent().compat.info;
        assertEquals(Uri.EMPTY, info.getLinkUri());
        assertEquals(1, info.getFlags());
        assertSame(Bundle.EMPTY, info.getExtras());

        Robolectric.setupContentProvider(FontProvider.class, "fonts");
        Uri uri = Uri.parse("content://fonts/x");
        TypedHolder fonts = new TypedHolder(context, uri);
        Cursor cursor = fonts.query(uri, null, new String[] {"Roboto"});
        assertTrue(cursor.moveToFirst());
        assertEquals("query = ?/Roboto", cursor.getString(0));
        cursor.close();
        fonts.close();
        TypedHolder none = new TypedHolder(context, Uri.parse("content://nobody/x"));
        assertNull(none.query(uri, null, new String[] {"Roboto"}));
        none.close();

        assertTrue(TypedHolder.hasSuBinary("sh"));
        assertFalse(TypedHolder.hasSuBinary("no-such-su"));
        TypedHolder apps = new TypedHolder((Object) context, 0);
        assertTrue(apps.isRootManagementAppInstalled(new ArrayList<>(List.of("no.such.app", context.getPackageName()))));
        assertFalse(apps.isRootManagementAppInstalled(new ArrayList<>(List.of("no.such.app"))));
    }

    @Test
    public void userDataMergesHashedFiveAtMostAndEventsLogOnlyWhenAutoLogging() {
        sdk.Sdk.applicationContext = context;
        for (String value : new String[] {" A@x ", "b@x", "c@x", "d@x", "e@x", "f@x"}) {
            TypedHolder.setUserData(new HashMap<>(Map.of("em", value)));
        }
        String[] kept = UserDataStore.userData.get("em").split(",");
        assertEquals(5, kept.length);
        assertEquals(com.facebook.internal.e0_2.E("b@x"), kept[0]);
        HashMap<String, String> repeat = new HashMap<>(Map.of("em", "f@x"));
        repeat.put("ph", "123");
        TypedHolder.setUserData(repeat);
        assertFalse(UserDataStore.userData.containsKey("ph"));

        TypedHolder events = new TypedHolder(context);
        sdk.UserSettings.autoLogEnabled = false;
        events.logEvent(Bundle.EMPTY, "off");
        sdk.UserSettings.autoLogEnabled = true;
        events.logEventWithParams(Bundle.EMPTY, "on");
        assertEquals("on Bundle[{}]", ShadowLog.getLogsForTag("EventLogger").get(0).msg);
        assertEquals(1, ShadowLog.getLogsForTag("EventLogger").size());
    }

    @Test
    public void imageLoaderFactoriesAndEngineJobs() {
        TypedHolder assets = new TypedHolder(context.getAssets(), 6);
        assertTrue(assets.build((MultiModelLoaderFactory) null).handles(Uri.parse("file:///android_asset/a.png")));
        ModelLoader resources = new TypedHolder(context.getResources(), 8).build((MultiModelLoaderFactory) null);
        assertNotNull(resources.buildLoadData(R.string.app_name, 1, 1, new Options()));
        TypedHolder uris = new TypedHolder(context.getContentResolver(), 1);
        assertEquals(InputStream.class, uris.build(Uri.parse("content://a/b")).getDataClass());

        ValueHolder slots = new ValueHolder();
        slots.second = com.bumptech.glide.load.engine.executor.GlideExecutor.newSourceExecutor();
        assertSame(slots.second, ((engine.EngineJob) new TypedHolder(slots, 0).create()).sourceExecutor);
    }

    @Test
    public void activityResultGoesToTheLatestAskerAndTheBillingProxy() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Asker first = new Asker(), second = new Asker();
        activity.getSupportFragmentManager().beginTransaction().add(first, "1").add(second, "2").commitNow();
        O_2 manager = new O_2(activity.getSupportFragmentManager());
        manager.E.add(new K_2(ReflectionHelpers.getField(first, "mWho"), 1));
        manager.E.add(new K_2(ReflectionHelpers.getField(second, "mWho"), 2));
        TypedHolder dispatch = new TypedHolder(manager, 21);
        Intent data = new Intent();
        dispatch.onActivityResult(new ActivityResult(Activity.RESULT_OK, data));
        assertEquals(List.of(2, Activity.RESULT_OK, data), second.got);
        assertNull(first.got);
        dispatch.onActivityResult(new ActivityResult(Activity.RESULT_CANCELED, null));
        assertEquals(1, first.got.get(0));

        ProxyBillingActivityV2 proxy = Robolectric.buildActivity(ProxyBillingActivityV2.class).setup().get();
        new TypedHolder(proxy, 0).onActivityResult(new ActivityResult(Activity.RESULT_OK, data));
        assertEquals(Activity.RESULT_OK, shadowOf(proxy).getResultCode());
    }

    @Test
    public void actionBarToggleDelegateAndBarcodeResult() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TypedHolder toggle = new TypedHolder(new C_2(activity), 0);
        assertFalse(toggle.isNavigationVisible());
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        assertTrue(toggle.isNavigationVisible());
        assertNotNull(toggle.getThemeUpIndicator());
        ColorDrawable icon = new ColorDrawable();
        toggle.setActionBarUpIndicator(icon, R.string.app_name);
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        assertSame(icon, bar.getNavigationIcon());
        toggle.setActionBarDescription(android.R.string.ok);
        assertEquals(activity.getString(android.R.string.ok), bar.getNavigationContentDescription());

        m_2 capture = new m_2(activity, new DecoratedBarcodeView(activity));
        capture.i.setBeepEnabled(false);
        new TypedHolder(capture, 0).barcodeResult(new BarcodeResult(new Result("hi", null, null, BarcodeFormat.QR_CODE), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi", shadowOf(activity).getResultIntent().getStringExtra("SCAN_RESULT"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void futureAdapterPdfSourceAndGetOnlyRequests() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"a\":1}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        Api service = new Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
                .build().create(Api.class);
        TypedHolder adapter = new TypedHolder(JsonObject.class, 0);
        Future<?> ok = (Future<?>) adapter.adapt(service.get());
        assertEquals(1, ((JsonObject) ok.get(5, TimeUnit.SECONDS)).get("a").getAsInt());
        Future<?> error = (Future<?>) adapter.adapt(service.get());
        assertTrue(assertThrows(ExecutionException.class, () -> error.get(5, TimeUnit.SECONDS)).getCause() instanceof HttpException);
        server.shutdown();

        File pdf = File.createTempFile("doc", ".pdf");
        ParcelFileDescriptor[] opened = new ParcelFileDescriptor[1];
        PdfiumCore core = new PdfiumCore(context) {
            @Override
            public PdfDocument newDocument(ParcelFileDescriptor fd, String password) {
                opened[0] = fd;
                return null;
            }
        };
        new TypedHolder(pdf, 0).createDocument(context, core, "pw");
        assertThrows(IOException.class, () -> new FileOutputStream(opened[0].getFileDescriptor()).write(1));
        pdf.delete();

        ValueHolder slots = new ValueHolder();
        ApiClient api = new ApiClient();
        api.settings.value = "key";
        slots.first = api;
        CourseWrapper post = new CourseWrapper("POST"), get = new CourseWrapper("GET");
        assertThrows(IllegalArgumentException.class, () -> new TypedHolder(slots, 0).prepareRequest(post));
        assertNull(post.target.value);
        new TypedHolder(slots, 0).prepareRequest(get);
        assertEquals("key", get.target.value);
    }

    interface Api {
        @GET("/")
        Call<JsonObject> get();
    }

    public static class Asker extends Fragment {
        List<Object> got;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            got = Arrays.asList(requestCode, resultCode, data);
        }
    }

    public static class FontProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"echo"});
            cursor.addRow(new Object[] {selection + "/" + args[0]});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
