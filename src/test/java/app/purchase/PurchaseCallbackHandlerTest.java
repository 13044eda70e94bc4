/*
 * Robolectric tests that sign a user in by committing a user id to the app preferences, build the
 * account activity and click a tab, then drive the fragment found in the account container against
 * the rule's fake server. The user id chooses what the server answers: user 1 gets filled lists
 * and details, user 2 gets empty or non-success answers, and user 9 makes each screen log out.
 * Some tests also build a PurchaseCallbackHandler directly around a LiveData, fragment, view
 * model, scheme registry or activity and call its callbacks outside any screen. Server answers are
 * waited for with the rule's await helper, while the database-backed doubts list is settled by
 * idling the main looper.
 */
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
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.e_2;
import com.android.billingclient.api.i_2;
import com.appx.core.ApiServerRule;
import com.appx.core.R;
import com.appx.core.activity.AccountActivity;
import com.appx.core.activity.MainActivity;
import com.appx.core.model.GeneralResponse;
import com.appx.core.model.MyPurchaseModel;
import com.appx.core.utils.RecorderHelper;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

import app.data.prefs.AppSettings;
import app.data.prefs.UserPrefs;
import app.network.RetrofitClient;
import app.ui.DoubtsFragment;
import app.ui.MyPurchasesFragment;
import app.ui.ProfileEditFragment;
import app.ui.ProfileFragment;
import app.ui.PurchasedCoursesFragment;
import app.ui.RecordingFragment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseCallbackHandlerTest {
    /**
     * Stopping this rule's server inside a test makes every later request fail, and the failure
     * tests depend on that.
     */
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * Each call to open replaces this field, so it always holds the most recently opened activity;
     * tests that open twice inspect only the second one.
     */
    private AccountActivity activity;

    /** Signs the user in and opens the account screen of the tab. */
    private <T> T open(String userId, int tab) {
        // The id is committed synchronously before the activity is built, so the screen opened
        // next sees this user and not the previous one.
        AppSettings.getPreferences(RuntimeEnvironment.getApplication()).edit().putString(UserPrefs.USER_ID, userId).commit();
        activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The click on the tab is what places its fragment in the account container; the unchecked
        // cast returns whatever sits there, so the caller's type must match the tab or the
        // assignment throws ClassCastException.
        activity.findViewById(tab).performClick();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.account_container);
    }

    /**
     * The edit screen is a child of the profile fragment, so it is looked up through the child
     * fragment manager and not the activity's.
     */
    private ProfileEditFragment profileDetails(ProfileFragment profile) {
        return (ProfileEditFragment) profile.getChildFragmentManager().findFragmentById(R.id.profileEditContainer);
    }

    /**
     * Writes one doubt under its key; in these tests approval flag 0 is listed and flag 1 is held
     * back.
     */
    private static void doubt(String key, String title, int approvalFlag) {
        FirebaseDatabase.getInstance().getReference("doubts/" + key).setValue(Map.of("title", title, "approvalFlag", approvalFlag));
    }

    @Test
    public void doubtsListTheApprovedNewestFirstAndSwipeReloads() throws Exception {
        // Removes every stored doubt first, so the counts below see only the doubts written by
        // this test.
        FirebaseDatabase.getInstance().getReference("doubts").setValue(null);
        doubt("a1", "first", 0);
        doubt("a2", "held", 1);
        DoubtsFragment f = open("1", R.id.tab_doubts);
        // Idling the main looper delivers the database callbacks; of a1 (flag 0) and a2 (flag 1)
        // only a1 is listed, giving a count of 1.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, f.adapter.getCount());
        doubt("a3", "third", 0);
        // The refresh listener is read by reflection from the layout's private field and called
        // directly, which runs the same reload a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(f.binding.swipeRefresh)).onRefresh();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the reload the newest doubt, a3, heads the list and a1 moves to index 1, and the
        // refreshing indicator has been switched off.
        assertEquals("third", f.adapter.getItem(0));
        assertEquals("a1", f.doubts.getValue().get(1).getDoubtId());
        assertFalse(f.binding.swipeRefresh.isRefreshing());
        // A cancelled read handed to a handler wrapping the same LiveData must leave that
        // LiveData's value null.
        new PurchaseCallbackHandler(f.doubts, 5).onCancelled(new DatabaseError("denied"));
        assertNull(f.doubts.getValue());
    }

    private static void touch(View view, int action) {
        // The event is built at time 0 and position 0,0, since only its action matters to the
        // record button.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void recordingRunsIntoANewFileUntilFinishedOrCancelled() throws IOException {
        RecordingFragment f = open("1", R.id.tab_voice_message);
        // Pressing starts a recording: the text input is hidden and a fresh output file is chosen
        // inside the app's files directory.
        touch(f.binding.recordButton, MotionEvent.ACTION_DOWN);
        assertEquals(View.INVISIBLE, f.binding.messageInput.getVisibility());
        assertEquals(f.requireContext().getFilesDir(), f.outputFile.getParentFile());
        touch(f.binding.recordButton, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, f.binding.gifView.getVisibility());
        // The file picked by this second press is created by hand, so that its removal on
        // ACTION_CANCEL can be checked.
        touch(f.binding.recordButton, MotionEvent.ACTION_DOWN);
        File cancelled = f.outputFile;
        assertTrue(cancelled.createNewFile());
        touch(f.binding.recordButton, MotionEvent.ACTION_CANCEL);
        assertFalse(cancelled.exists());

        // A recorder whose start throws drives the error branch, which the screen reports with a
        // toast.
        f.recorderHelper = new RecorderHelper() {
            @Override
            public void start(String path) throws IOException {
                throw new IOException("no microphone");
            }
        };
        touch(f.binding.recordButton, MotionEvent.ACTION_DOWN);
        assertEquals("Error while recording", ShadowToast.getTextOfLatestToast());
        new PurchaseCallbackHandler(f, 6).k();
        assertEquals(View.GONE, f.binding.gifView.getVisibility());
    }

    @Test
    public void billingResultsShowTheirMessagesAndSuccessRunsThePendingAction() {
        MyPurchasesFragment f = open("1", R.id.tab_my_purchases);
        // One handler over the billing view model is reused for every result below.
        PurchaseCallbackHandler handler = new PurchaseCallbackHandler(f.billingViewModel, 10);
        // Codes -3 and -1 toast fixed texts, while code 3 toasts the message carried by the result
        // itself.
        handler.onBillingResult(new e_2(-3, ""));
        assertEquals("Service Timeout", ShadowToast.getTextOfLatestToast());
        handler.onBillingResult(new e_2(-1, ""));
        assertEquals("Service Disconnected", ShadowToast.getTextOfLatestToast());
        handler.onBillingResult(new e_2(3, "Billing unavailable"));
        assertEquals("Billing unavailable", ShadowToast.getTextOfLatestToast());
        boolean[] ran = {false};
        // With a pending action flagged, a result with code 0 must run the stored task; the
        // one-element array lets the lambda record that it ran.
        f.billingViewModel.pendingAction = true;
        f.billingViewModel.pendingTask = () -> ran[0] = true;
        handler.onBillingResult(new e_2(0, ""));
        assertTrue(ran[0]);
    }

    @Test
    public void routePlannerTakesTheForcedRouteElseRoutesByScheme() throws HttpException {
        // The registry maps http to port 80 and https to 443; the https factory is a dynamic proxy
        // typed as a layered factory, returning null from every method because no socket is ever
        // opened.
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
        registry.register(new Scheme("https", 443, (LayeredSchemeSocketFactory) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {LayeredSchemeSocketFactory.class}, (p, m, a) -> null)));
        PurchaseCallbackHandler planner = new PurchaseCallbackHandler(registry);
        HttpHost host = new HttpHost("example.org", 443, "https");
        BasicHttpRequest request = new BasicHttpRequest("GET", "/");
        // With no route parameters an https host gives a secure route, and a bare host, which
        // defaults to http, gives a plain one.
        assertTrue(planner.determineRoute(host, request, null).isSecure());
        assertFalse(planner.determineRoute(new HttpHost("example.org"), request, null).isSecure());
        HttpHost proxy = new HttpHost("proxy.local", 3128);
        // A default proxy set in the request's parameters becomes the route's proxy host.
        request.getParams().setParameter(ConnRouteParams.DEFAULT_PROXY, proxy);
        assertEquals(proxy, planner.determineRoute(host, request, null).getProxyHost());
        HttpRoute forced = new HttpRoute(new HttpHost("forced.local"));
        // A forced route wins over everything else and is returned as the very same object, which
        // assertSame checks.
        request.getParams().setParameter(ConnRouteParams.FORCED_ROUTE, forced);
        assertSame(forced, planner.determineRoute(host, request, null));
    }

    @Test
    public void startDelegateStartsFromItsActivityAndFingerprintsNeedAReadablePackage() {
        open("1", R.id.tab_profile);
        // Built around the activity, the handler passes the start on to it, so request code 7
        // shows up on the activity's shadow.
        PurchaseCallbackHandler delegate = new PurchaseCallbackHandler(activity);
        delegate.startActivityForResult(new Intent("x"), 7);
        assertEquals(7, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        PackageManager pm = activity.getPackageManager();
        // Null is expected both for a package that is not installed and for an installed one
        // without signing info; only once a signature is set does a result come back.
        assertNull(PurchaseCallbackHandler.fromPackage("no.such.app", pm));
        PackageInfo info = new PackageInfo();
        info.packageName = "signed.app";
        shadowOf(pm).installPackage(info);
        assertNull(PurchaseCallbackHandler.fromPackage("signed.app", pm));
        info.signingInfo = new SigningInfo();
        shadowOf(info.signingInfo).setSignatures(new Signature[] {new Signature("0102")});
        shadowOf(pm).installPackage(info);
        assertNotNull(PurchaseCallbackHandler.fromPackage("signed.app", pm));
    }

    @Test
    public void myPurchasesListThePageAndBillingAnswersUnpaid() {
        MyPurchasesFragment f = open("1", R.id.tab_my_purchases);
        // Waits for the three purchases served to user 1; the total matches the item count and the
        // no-data layout stays hidden.
        await(() -> f.specialAdapter.getItemCount() == 3);
        assertEquals(3, f.total);
        assertEquals(View.GONE, f.binding.noDataLayout.getVisibility());
        // The second loaded product detail matches course_two, and the purchases list stays empty,
        // so the user counts as unpaid.
        assertEquals("course_two", ((i_2) f.billingViewModel.productDetails.get(1)).a);
        assertTrue(f.billingViewModel.purchases.isEmpty());
    }

    @Test
    public void myPurchasesShowAnotherStatusItsMessageAndAFailureItsText() {
        open("2", R.id.tab_my_purchases);
        // User 2's answer has a non-success status whose message is toasted; after the server is
        // stopped, a reopened screen toasts the failure string instead.
        await(() -> "No purchases found".equals(ShadowToast.getTextOfLatestToast()));
        api.stop();
        open("2", R.id.tab_my_purchases);
        await(() -> activity.getString(R.string.purchases_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachScreenLogsOutOn401() {
        // Each tab is opened as user 9; await polls the next started activity until MainActivity
        // appears, and the session-expired text must then be the latest toast.
        for (int tab : new int[] {R.id.tab_my_purchases, R.id.tab_profile, R.id.tab_purchased_courses}) {
            open("9", tab);
            await(() -> {
                Intent next = shadowOf(activity).getNextStartedActivity();
                return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
            });
            assertEquals(activity.getString(R.string.session_expired), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void profileFillsTheFieldsAndSavesTheDetails() {
        ProfileFragment profile = open("1", R.id.tab_profile);
        ProfileEditFragment f = profileDetails(profile);
        // The content group turns visible once the details load, and only then are the fields, the
        // saved district, the password label, the upload button and the state line read.
        await(() -> f.binding.contentGroup.getVisibility() == View.VISIBLE);
        assertEquals("Asha Verma", f.binding.nameText.getText().toString());
        assertEquals("Lucknow", f.prefs.getString("district", null));
        assertEquals(View.VISIBLE, f.binding.passwordLabel.getVisibility());
        assertEquals(View.VISIBLE, f.binding.uploadAadhaarButton.getVisibility());
        assertEquals("State: Uttar Pradesh", profile.binding.infoText.getText().toString());

        // Clearing the preferences and switching to user 2 before retrying loads a second profile
        // with the password label hidden, an approved status and the state-not-set text.
        f.prefs.edit().clear().putString(UserPrefs.USER_ID, "2").commit();
        f.binding.retryButton.performClick();
        await(() -> f.binding.passwordLabel.getVisibility() == View.GONE);
        assertEquals("Aadhaar Approved", f.binding.aadhaarStatusText.getText().toString());
        assertEquals(activity.getString(R.string.state_not_set), profile.binding.infoText.getText().toString());
        // A success response with an empty data array is handed straight to a handler built on the
        // edit fragment; the test passes as long as this call does not throw.
        new PurchaseCallbackHandler(f, 3).onResponse((retrofit2.Call) RetrofitClient.getInstance().getApi().getUserDetails("2"),
                retrofit2.Response.success(new Gson().fromJson("{data:[]}", GeneralResponse.class)));
    }

    @Test
    public void profileFailureShowsTheErrorLayout() {
        // Stopping the server before the screen opens makes the details request fail, and that
        // failure must show the error layout.
        api.stop();
        ProfileEditFragment f = profileDetails(open("1", R.id.tab_profile));
        await(() -> f.binding.errorLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void purchasedCoursesMarkARepeatedItemsEarlierEntryOrShowNoData() {
        PurchasedCoursesFragment f = open("1", R.id.tab_purchased_courses);
        // Three purchases load; the first entry's course gets -1 as its extended validity price
        // while the later two keep 299 and 499, so the earlier entry of a repeated item is the one
        // marked.
        await(() -> f.purchaseAdapter.getItemCount() == 3);
        List<MyPurchaseModel> list = f.purchaseAdapter.getPurchases();
        assertEquals("-1", list.get(0).getCourse().get(0).getExtendedValidityPrice());
        assertEquals("299", list.get(1).getCourse().get(0).getExtendedValidityPrice());
        assertEquals("499", list.get(2).getCourse().get(0).getExtendedValidityPrice());
        // User 2 has no purchased courses, so the no-data layout must become visible.
        PurchasedCoursesFragment empty = open("2", R.id.tab_purchased_courses);
        await(() -> empty.binding.noDataLayout.getVisibility() == View.VISIBLE);
    }
}
