package app.purchase;

import static com.appx.core.ApiServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.e_2;
import com.appx.core.ApiServerRule;
import com.appx.core.R;
import com.appx.core.activity.AccountActivity;
import com.appx.core.utils.RecorderHelper;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.LayeredSchemeSocketFactory;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.message.BasicHttpRequest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

import app.ui.DoubtsFragment;
import app.ui.MyPurchasesFragment;
import app.ui.RecordingFragment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseCallbackHandlerTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private <T> T open(int tab) {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        activity.findViewById(tab).performClick();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.account_container);
    }

    private static void doubt(String key, String title, int approvalFlag) {
        FirebaseDatabase.getInstance().getReference("doubts/" + key).setValue(Map.of("title", title, "approvalFlag", approvalFlag));
    }

    @Test
    public void doubtsListTheApprovedNewestFirstAndSwipeReloads() throws Exception {
        FirebaseDatabase.getInstance().getReference("doubts").setValue(null);
        doubt("a1", "first", 0);
        doubt("a2", "held", 1);
        DoubtsFragment f = open(R.id.tab_doubts);
        await(() -> f.adapter.getItemCount() == 1);
        doubt("a3", "third", 0);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(f.binding.swipeRefresh)).onRefresh();
        await(() -> f.adapter.getItemCount() == 2);
        assertEquals("third", f.adapter.items.get(0).getTitle());
        assertEquals("a1", f.adapter.items.get(1).getDoubtId());
        assertFalse(f.binding.swipeRefresh.isRefreshing());
        new PurchaseCallbackHandler(f.doubts, 5).onCancelled(new DatabaseError("denied"));
        assertNull(f.doubts.getValue());
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
    }

    @Test
    public void recordingStartsIntoANewFileAndEnds() throws IOException {
        RecordingFragment f = open(R.id.tab_voice_message);
        touch(f.binding.recordButton, MotionEvent.ACTION_DOWN);
        assertEquals(View.INVISIBLE, f.binding.messageInput.getVisibility());
        assertEquals(View.VISIBLE, f.binding.gifView.getVisibility());
        assertEquals(f.requireContext().getFilesDir(), f.outputFile.getParentFile());
        touch(f.binding.recordButton, MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, f.binding.messageInput.getVisibility());
        assertEquals(View.GONE, f.binding.gifView.getVisibility());

        touch(f.binding.recordButton, MotionEvent.ACTION_DOWN);
        File cancelled = f.outputFile;
        assertTrue(cancelled.createNewFile());
        touch(f.binding.recordButton, MotionEvent.ACTION_CANCEL);
        assertFalse(cancelled.exists());
        assertEquals(View.GONE, f.binding.gifView.getVisibility());
    }

    @Test
    public void recordingFailureIsShown() {
        RecordingFragment f = open(R.id.tab_voice_message);
        f.recorderHelper = new RecorderHelper() {
            @Override
            public void start(String path) throws IOException {
                throw new IOException("no microphone");
            }
        };
        touch(f.binding.recordButton, MotionEvent.ACTION_DOWN);
        assertEquals("Error while recording", ShadowToast.getTextOfLatestToast());
        new PurchaseCallbackHandler(f, 6).k();
        assertEquals(View.VISIBLE, f.binding.messageInput.getVisibility());
    }

    @Test
    public void billingResultsShowTheirMessagesAndSuccessRunsThePendingAction() {
        MyPurchasesFragment f = open(R.id.tab_my_purchases);
        PurchaseCallbackHandler handler = new PurchaseCallbackHandler(f.billingViewModel, 10);
        handler.onBillingResult(new e_2(-3, ""));
        assertEquals("Service Timeout", ShadowToast.getTextOfLatestToast());
        handler.onBillingResult(new e_2(-1, ""));
        assertEquals("Service Disconnected", ShadowToast.getTextOfLatestToast());
        handler.onBillingResult(new e_2(3, "Billing unavailable"));
        assertEquals("Billing unavailable", ShadowToast.getTextOfLatestToast());
        boolean[] ran = {false};
        f.billingViewModel.pendingAction = true;
        f.billingViewModel.pendingTask = () -> ran[0] = true;
        handler.onBillingResult(new e_2(0, ""));
        assertTrue(ran[0]);
        assertFalse(f.billingViewModel.pendingAction);
        assertTrue(f.billingViewModel.purchases.isEmpty());
    }

    @Test
    public void routePlannerTakesTheForcedRouteElseRoutesByScheme() throws HttpException {
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
        registry.register(new Scheme("https", 443, (LayeredSchemeSocketFactory) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {LayeredSchemeSocketFactory.class}, (p, m, a) -> null)));
        PurchaseCallbackHandler planner = new PurchaseCallbackHandler(registry);
        HttpHost host = new HttpHost("example.org", 443, "https");
        BasicHttpRequest request = new BasicHttpRequest("GET", "/");
        HttpRoute route = planner.determineRoute(host, request, null);
        assertTrue(route.isSecure());
        assertNull(route.getProxyHost());
        assertFalse(planner.determineRoute(new HttpHost("example.org"), request, null).isSecure());

        HttpHost proxy = new HttpHost("proxy.local", 3128);
        request.getParams().setParameter(ConnRouteParams.DEFAULT_PROXY, proxy);
        assertEquals(proxy, planner.determineRoute(host, request, null).getProxyHost());
        request.getParams().setParameter(ConnRouteParams.DEFAULT_PROXY, ConnRouteParams.NO_HOST);
        assertNull(planner.determineRoute(host, request, null).getProxyHost());

        HttpRoute forced = new HttpRoute(new HttpHost("forced.local"));
        request.getParams().setParameter(ConnRouteParams.FORCED_ROUTE, forced);
        assertSame(forced, planner.determineRoute(host, request, null));
        request.getParams().setParameter(ConnRouteParams.FORCED_ROUTE, ConnRouteParams.NO_ROUTE);
        assertEquals(host, planner.determineRoute(host, request, null).getTargetHost());
        try {
            planner.determineRoute(new HttpHost("example.org", 21, "ftp"), request, null);
            throw new AssertionError("unknown scheme routed");
        } catch (HttpException expected) {
        }
    }

    @Test
    public void startDelegateStartsFromItsActivity() {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        PurchaseCallbackHandler delegate = new PurchaseCallbackHandler(activity);
        assertSame(activity, delegate.a());
        delegate.startActivityForResult(new Intent("x"), 7);
        assertEquals(7, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void fingerprintsWrapOnlyAReadablePackage() {
        PackageManager pm = Robolectric.buildActivity(AccountActivity.class).get().getPackageManager();
        assertNull(PurchaseCallbackHandler.fromPackage("no.such.app", pm));
        PackageInfo info = new PackageInfo();
        info.packageName = "signed.app";
        shadowOf(pm).installPackage(info);
        assertNull(PurchaseCallbackHandler.fromPackage("signed.app", pm));
        info.signingInfo = new SigningInfo();
        shadowOf(info.signingInfo).setSignatures(new Signature[] {new Signature("0102")});
        shadowOf(pm).installPackage(info);
        PurchaseCallbackHandler token = PurchaseCallbackHandler.fromPackage("signed.app", pm);
        assertNotNull(token);
        assertEquals(9, token.kind);
    }
}
