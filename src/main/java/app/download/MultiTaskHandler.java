/*
 * Gathers many small, unrelated helpers and callbacks into one class: static methods bind view
 * layouts and check space for and extract ZIP archives, and instances serve as callbacks for Glide
 * data fetches, Retrofit calls, Firebase reads, barcode scanning, install-referrer setup and
 * Apache HTTP route planning. An instance can also be a coroutine flow, a type registry, a Room
 * tag query, a gradient stop list or a background unzip queue. Each constructor fills the untyped
 * slots first and second with the objects one role needs, and sets kind where a method branches on
 * it. The methods cast those slots back to the types they expect, so an instance must be used only
 * through the methods of the role it was built for, or a ClassCastException follows.
 */
package app.download;

import android.animation.Animator;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StatFs;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import api.CallbackExecutorAdapter;
import api.CallbackRunnable;

import appevents.ReferrerStore;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.appx.core.R;
import com.appx.core.activity.DialogButtonListener;
import com.appx.core.model.DoubtCommentModel;
import com.appx.core.model.StatusResponseModel;
import com.appx.core.utils.ReferrerCallback;
import com.facebook.internal.e0_2;
import com.google.android.material.divider.MaterialDivider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import common.FailureState;
import common.SuccessState;
import androidx.viewbinding.ViewBindings;
import common.WorkOperation;

import kotlin.coroutines.Continuation;

import X3.a_2;

import dispatch.ResultDispatchTask;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;

import fonts.FontFailureTask;
import fonts.FontResult;

import futures.SettableResult;

import org.apache.http.conn.params.ConnRouteParams;

import org.apache.http.protocol.HttpContext;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;

import org.apache.http.params.HttpParams;

import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.conn.routing.HttpRoute;

import org.apache.http.conn.scheme.SchemeRegistry;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import imageload.SourceFetchGenerator;

import com.bumptech.glide.load.model.ModelLoader;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import likes.BatchCompletionHandler;
import likes.CompletionCallback;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import support.LikeController;
import likes.LikeObjectRequest;

import org.apache.http.HttpException;

import registry.TypeMapping;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import runtime.InstallEventTracker;
import runtime.OperationState;

import safety.CrashShield;

import b2.s_2;
import sdkcore.RequestBatch;
import sdk.Sdk;
import sdkcore.UserPrefs;

import tasks.CallbackTask;

import tracking.TrackerHandle;

import ui.ProfileDetailsFragment;
import app.ui.ProfileEditFragment;

import kotlin.Unit;

import unzip.ErrorToastTask;
import unzip.RetryUnzipListener;
import unzip.UnzipListener;
import unzip.UnzipTask;

/**
 * One instance plays one role, chosen by the constructor that built it; the interface methods of
 * other roles are present but cast first and second to types they will not hold.
 */
public final class MultiTaskHandler implements com.bumptech.glide.load.data.DataFetcher.DataCallback, CompletionCallback, Callback,
        WorkOperation, Flow, InstallReferrerStateListener, BarcodeCallback, ValueEventListener, HttpRoutePlanner {
    // selects which of the merged roles this instance plays
    public final int kind;
    /**
     * Role-specific object, such as a ProgressDialog, a LiveData, a SchemeRegistry or an executor;
     * each method casts it to the type its role stored here.
     */
    public Object first;
    /**
     * Second role-specific object, for example the owning fragment, a ProxySelector, a result
     * future or the map of running unzip jobs.
     */
    public Object second;

    /**
     * Takes second before first, the reverse of the four-argument constructor below, so callers
     * must mind the argument order.
     */
    public MultiTaskHandler(int kind, Object secondValue, Object firstValue) {
        this.kind = kind;
        this.second = secondValue;
        this.first = firstValue;
    }

    /**
     * Checks divider, tv_db_name and rv_query_list in that order and throws NullPointerException
     * naming the first missing ID; only the root ConstraintLayout (first) and the RecyclerView
     * (second) are kept, under kind 17.
     */
    public static MultiTaskHandler bindRecyclerLayout(View rootView) {
        if (((MaterialDivider) ViewBindings.findChildViewById(rootView, R.id.divider)) != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_db_name);
            if (textView != null) {
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_query_list);
                if (recyclerView != null)
                    return new MultiTaskHandler(17, (ConstraintLayout) rootView, recyclerView, false);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.rv_query_list)));
            }
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_db_name)));
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.divider)));
    }

    /**
     * Requires promo_text under the root and keeps the root CardView as first and the TextView as
     * second, with kind 21.
     */
    public static MultiTaskHandler bindCardView(View rootView) {
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.promo_text);
        if (textView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.promo_text));
        }

        return new MultiTaskHandler(21, (CardView) rootView, textView, false);
    }


    /**
     * Requires updateButton under the root and keeps the root LinearLayout as first and the Button
     * as second, with kind 23.
     */
    public static MultiTaskHandler bindButtonLayout(View rootView) {
        Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.updateButton);
        if (button == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.updateButton));
        }

        return new MultiTaskHandler(23, (LinearLayout) rootView, button, false);
    }


    /**
     * For groupSize of 1 or more this returns itemCount divided by groupSize, rounded down, so a
     * trailing partial group is not counted: 5 items in groups of 2 gives 2, and 5 in groups of 3
     * gives 1.
     */
    public static int countGroups(int itemCount, int groupSize) {
        int groups = 0;
        int currentCount = 0;
        // Each item adds one to the running count; reaching groupSize closes a group and resets
        // the count to zero, so with groupSize of 1 or more the count stays below groupSize after
        // every step.
        for (int i = 0; i < itemCount; i++) {
            currentCount++;
            if (currentCount == groupSize) {
                groups++;
                currentCount = 0;
            } else if (currentCount > groupSize) {
                groups++;
                currentCount = 1; // Start a new group with the current item
            }
        }
        // With groupSize of 1 or more the count ends below groupSize and this never fires; with
        // groupSize of 0 or less every item adds a group and this adds one more, so 3 items with
        // groupSize 0 give 4.
        if (currentCount + 1 > groupSize) {
            groups++; // an already full current group counts as one more
        }
        return groups;
    }

    /**
     * Prints the trace on the calling thread and posts an ErrorToastTask to the main Looper, so it
     * can be called from the background extraction without touching UI from that thread.
     */
    public static void reportError(Context context, IOException e) {
        e.printStackTrace();
        new Handler(Looper.getMainLooper()).post(new ErrorToastTask(0, context, e));
    }

    /**
     * Creates the target directory if needed and returns false if that fails; otherwise free space
     * must be strictly greater than twice the ZIP size, so a 100 MB archive needs more than 200 MB
     * free.
     */
    public static boolean hasEnoughSpace(File zipFile, File targetDirectory) {
        if (!targetDirectory.exists()) {
            if (!targetDirectory.mkdirs())
                return false;
        }

        StatFs stat = new StatFs(targetDirectory.getPath());
        // Free bytes are the available block count times the block size of the filesystem holding
        // the target directory.
        long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        long fileSize = zipFile.length(); // Size of the ZIP file
        return bytesAvailable > fileSize * 2;  // Ensure that there is enough space for extraction
    }

    /**
     * Posts the outcome to the main Looper so the listener runs on the UI thread, whatever thread
     * finished the work.
     */
    public static void postResult(
            UnzipListener resultListener, boolean success, a_2 src
    ) {
        new Handler(Looper.getMainLooper())
                .post(new ResultDispatchTask(resultListener, success, src));
    }

    /**
     * Creates the target directory, picks a copy buffer from heap and free memory, then streams
     * each entry out; bad entries are reported and skipped, while an entry outside the target or
     * an I/O error stops the whole extraction with IOException.
     */
    public static void extractZip(Context context, File zipFile, File targetDirectory) throws IOException {
        if (!targetDirectory.exists()) {
            if (!targetDirectory.mkdirs()) {
                throw new IOException("Failed to create target directory");
            }
        }

        long fileSize = zipFile.length();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);
        long remainingMemory = memoryInfo.availMem;

        byte[] buffer;

        // A heap limit under 128 MB always gives 16 KB; otherwise archives over 100 MB get 64 KB,
        // and smaller ones get 32, 48 or 64 KB as free system memory is under 50 MB, under 200 MB,
        // or more. With a 256 MB heap, a 50 MB archive and 120 MB free, the buffer is 48 KB.
        long maxHeap = Runtime.getRuntime().maxMemory();
        int bufferSize;

        if (maxHeap < 128 * 1024 * 1024) {
            bufferSize = 16 * 1024; // 16KB
        } else {
            if (fileSize <= 100 * 1024 * 1024) {
                if (remainingMemory < 50 * 1024 * 1024) {
                    bufferSize = 32 * 1024; // 32KB
                } else if (remainingMemory < 200 * 1024 * 1024) {
                    bufferSize = 48 * 1024; // 48KB
                } else {
                    bufferSize = 64 * 1024; // 64KB
                }
            } else {
                bufferSize = 64 * 1024;
            }
        }
        buffer = new byte[bufferSize];

        // Appending the separator keeps a sibling such as /data/outside from matching the prefix
        // of /data/out.
        String targetCanonicalPath = targetDirectory.getCanonicalPath();
        String targetPrefix = targetCanonicalPath.endsWith(File.separator)
                ? targetCanonicalPath : targetCanonicalPath + File.separator;

        try (FileInputStream fileInputStream = new FileInputStream(zipFile);
             ZipInputStream zipInputStream = new ZipInputStream(fileInputStream)) {

            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                File entryToExtract = new File(targetDirectory, entry.getName());
                String entryCanonicalPath = entryToExtract.getCanonicalPath();
                // Each entry's resolved path must equal the target or lie under it; a name such as
                // ../x fails here and throws, and try-with-resources then closes both streams.
                if (!entryCanonicalPath.equals(targetCanonicalPath) && !entryCanonicalPath.startsWith(targetPrefix)) {
                    throw new IOException("Entry is outside of the target directory: " + entry.getName());
                }
                // An existing non-empty file is left as it is, so a rerun continues where the last
                // one stopped; entries whose name contains m3u8 are always rewritten.
                if (entryToExtract.exists() && entryToExtract.length() > 0 && !entry.getName().contains("m3u8")) {
                    zipInputStream.closeEntry();
                    continue;
                }
                // A failed mkdirs is reported and the entry skipped; the continue bypasses
                // closeEntry, but the next getNextEntry closes the open entry itself.
                if (entry.isDirectory()) {
                    if (!entryToExtract.mkdirs()) {
                        reportError(context, new IOException("Failed to create directory: " + entryToExtract.getAbsolutePath()));
                        continue;
                    }
                } else {
                    File parentDir = entryToExtract.getParentFile();
                    if (parentDir != null && !parentDir.exists()) {
                        if (!parentDir.mkdirs()) {
                            reportError(context, new IOException("Failed to create directory: " + parentDir.getAbsolutePath()));
                            continue;
                        }
                    }
                    // Space is checked again per file against the entry's declared size; getSize
                    // returns -1 when the archive does not record it, and the check then always
                    // passes.
                    StatFs stat = new StatFs(targetDirectory.getPath());
                    long bytesAvailable = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
                    if (bytesAvailable < entry.getSize()) {
                        reportError(context, new IOException("Not enough space to extract: " + entry.getName()));
                        continue;
                    }

                    try (FileOutputStream fos = new FileOutputStream(entryToExtract)) {
                        int bytesRead;
                        // read returns -1 at the end of the current entry, so this loop copies
                        // exactly one entry's bytes into the new file.
                        while ((bytesRead = zipInputStream.read(buffer)) > 0) {
                            fos.write(buffer, 0, bytesRead);
                        }
                    }
                }
                zipInputStream.closeEntry();
            }
        }
    }

    /**
     * Validates in this order: a type of first_party is rejected, then a null product id in first,
     * then a null type in second; only after all three pass is the product built from this
     * instance.
     */
    public com.android.billingclient.api.i_2 buildProduct() {
        if ("first_party".equals((String) second)) {
            throw new IllegalArgumentException(
                    "Serialized doc id must be provided for first party products.");
        }
        if ((String) first == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if ((String) second == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        return new com.android.billingclient.api.i_2(this);
    }

    /**
     * The boolean only tells this constructor apart from the one taking second before first; it is
     * not stored.
     */
    public MultiTaskHandler(int kind, Object first, Object second, boolean firstBeforeSecond) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * first is the LoadData this callback was made for; the failure is passed on only if the
     * generator is still running that same request, so late callbacks from a replaced load are
     * dropped.
     */
    @Override
    public void onLoadFailed(Exception e) {
        SourceFetchGenerator generator = ((SourceFetchGenerator) second);
        ModelLoader.LoadData request = (ModelLoader.LoadData) first;
        if (generator.loadData != null && generator.loadData == request) {
            generator.callback.onFetchFailed(generator.originalKey, e, request.fetcher, request.fetcher.getDataSource());
        }
    }

    /**
     * Data the disk cache strategy allows to be cached for this source is stored and the job
     * rescheduled, so it is written to the cache first; null data or uncacheable sources go
     * straight to onFetchReady with the source and original keys.
     */
    @Override
    public void onDataReady(Object obj) {
        SourceFetchGenerator generator = ((SourceFetchGenerator) second);
        ModelLoader.LoadData request = (ModelLoader.LoadData) first;
        if (generator.loadData != null && generator.loadData == request) {
            DiskCacheStrategy strategy = generator.helper.diskCacheStrategy;
            if ((obj != null) && strategy.isDataCacheable((request).fetcher.getDataSource())) {
                generator.dataToCache = obj;
                generator.callback.reschedule();
            } else {
                generator.callback.onFetchReady(request.sourceKey, obj, request.fetcher,
                        request.fetcher.getDataSource(), generator.originalKey);
            }
        }
    }

    /**
     * Appends every child whose approval flag is 0 to the list held in first, then publishes that
     * list; the list is not cleared here, so each change event adds to what earlier events added.
     */
    @Override
    public void onDataChange(DataSnapshot snapshot) {
        List<DoubtCommentModel> commentsList = (List<DoubtCommentModel>) first;
        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
            // A child that cannot be mapped, or maps to null, throws inside this try and is
            // skipped, so one bad record does not drop the rest.
            try {
                DoubtCommentModel comment = (DoubtCommentModel) dataSnapshot.getValue(DoubtCommentModel.class);
                if (comment.getApprovalFlag() == 0)
                    commentsList.add(comment);
            } catch (Exception e) {
                //ignored exception
            }
        }
        ((MutableLiveData) (second)).setValue(commentsList);
    }

    /**
     * A cancelled read publishes null, so observers must handle a null list.
     */
    @Override
    public void onCancelled(DatabaseError error) {
        ((MutableLiveData) (second)).setValue(null);
    }

    /**
     * kind 4 hands the response to the wrapped callback in first through the adapter's executor;
     * every other kind treats first as a ProgressDialog and second as the profile fragment that
     * sent the update.
     */
    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 4:
                CallbackExecutorAdapter adapter = ((CallbackExecutorAdapter) second);
                adapter.callbackExecutor.execute(new CallbackRunnable(this, (Callback) first, response, 0));
                break;
            default:
                ProgressDialog progressDialog = (ProgressDialog) first;
                progressDialog.dismiss();
                Object responseBody = response.body();
                ProfileDetailsFragment fragmentTab = (ProfileDetailsFragment) second;

                // Only code 200 counts as success; another 2xx code such as 201 falls to the else
                // branch and shows a generic error.
                if ((response.isSuccessful()) && (response.code() == 200)) {
                    if (responseBody != null) {
                        // The entered values are stored only after the server accepts them, then
                        // the current screen is popped and ProfileEditFragment is opened in the
                        // same container.
                        fragmentTab.loginManager.storeFirstInput(((EditText) (fragmentTab.binding).firstInput).getText().toString());
                        fragmentTab.loginManager.storeSecondInput(((EditText) (fragmentTab.binding).secondInput).getText().toString());

                        Toast.makeText(fragmentTab.getActivity(), ((StatusResponseModel) responseBody).getMessage(), Toast.LENGTH_LONG).show();
                        fragmentTab.getActivity().getSupportFragmentManager().popBackStack();
                        Bundle bundle = new Bundle();
                        bundle.putInt("container", fragmentTab.containerId);
                        Fragment fragment = new ProfileEditFragment();
                        fragment.setArguments(bundle);
                        FragmentManager supportFragmentManager = fragmentTab.getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        // commitAllowingStateLoss lets the swap go through even if the activity
                        // has already saved its state, where a plain commit would throw.
                        transaction.addToBackStack("GeneralFragment");
                        transaction.replace(fragmentTab.containerId, fragment, null);
                        transaction.commitAllowingStateLoss();
                    }
                } else {
                    // 203 shows the server's message, 401 logs the user out, and any other code
                    // shows the error body's string form.
                    int error = response.code();
                    if (203 == error)
                        Toast.makeText(fragmentTab.getActivity(), ((StatusResponseModel) responseBody).getMessage(), Toast.LENGTH_SHORT).show();
                    else if (401 == error)
                        fragmentTab.logout();
                    else
                        Toast.makeText(fragmentTab.getActivity(), "error " + response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Mirrors onResponse: kind 4 forwards the throwable to the wrapped callback on the adapter's
     * executor; other kinds close the progress dialog and show the throwable's message.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 4:
                CallbackExecutorAdapter adapter = ((CallbackExecutorAdapter) second);
                adapter.callbackExecutor.execute(new CallbackRunnable(this, (Callback) first, t, 1));
                break;
            default:
                ProgressDialog progressDialog = (ProgressDialog) first;
                progressDialog.dismiss();
                Toast.makeText(((ProfileDetailsFragment) (second)).getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes the decoded result unchanged to the callback held in first.
     */
    @Override
    public void barcodeResult(BarcodeResult result) {
        ((BarcodeCallback) (first)).barcodeResult(result);
    }

    /**
     * Draws each candidate point on the view finder of the scanner view in second before handing
     * the same list to the wrapped callback.
     */
    @Override
    public void possibleResultPoints(List resultPoints) {
        Iterator it = resultPoints.iterator();
        while (it.hasNext()) {
            ResultPoint resultPoint = (ResultPoint) it.next();
            ((DecoratedBarcodeView) (second)).getViewFinder().addPossibleResultPoint(resultPoint);
        }
        ((BarcodeCallback) (first)).possibleResultPoints(resultPoints);
    }

    /**
     * A forced route in the request parameters wins unless it is the NO_ROUTE marker; otherwise
     * the proxy selector picks a proxy and the route's secure layering comes from the scheme
     * registry in first.
     */
    @Override
    public HttpRoute determineRoute(HttpHost target, HttpRequest request, HttpContext context)
            throws HttpException {
        HttpParams params = request.getParams();
        org.apache.http.util.Args.notNull(params, "Parameters");
        HttpRoute forcedRoute = (HttpRoute) params.getParameter("http.route.forced-route");
        HttpHost proxy = null;
        if (forcedRoute != null && ConnRouteParams.NO_ROUTE.equals(forcedRoute)) {
            forcedRoute = null;
        }
        if (forcedRoute != null) {
            return forcedRoute;
        }
        org.apache.http.util.Asserts.notNull(target, "Target host");
        HttpParams params1 = request.getParams();
        org.apache.http.util.Args.notNull(params1, "Parameters");
        InetAddress localAddress = (InetAddress) params1.getParameter("http.route.local-address");
        // Uses the selector held in second, falling back to the JVM default; if both are null the
        // route goes direct.
        ProxySelector proxySelector = (ProxySelector) second;
        if (proxySelector == null) {
            proxySelector = ProxySelector.getDefault();
        }
        if (proxySelector != null) {
            URI uri;
            try {
                uri = new URI(target.toURI());
            } catch (URISyntaxException th) {
                throw new HttpException("Cannot convert host to URI: " + target, th);
            }
            List<Proxy> select = proxySelector.select(uri);
            org.apache.http.util.Args.notEmpty(select, "List of proxies");
            Proxy selected = null;
            int index = 0;
            // Takes the first DIRECT or HTTP entry and passes over SOCKS ones; for the list
            // [SOCKS, HTTP proxy:8080] the HTTP proxy is chosen, and if none qualifies the route
            // goes direct via NO_PROXY.
            while (selected == null && index < select.size()) {
                Proxy candidate = select.get(index);
                switch (candidate.type()) {
                    case DIRECT:
                    case HTTP:
                        selected = candidate;
                    default:
                        index++;
                }
            }
            if (selected == null) {
                selected = Proxy.NO_PROXY;
            }
            // An unresolved proxy keeps its host name; a resolved one uses its literal IP address
            // as the proxy host.
            if (selected.type() == Proxy.Type.HTTP) {
                if (!(selected.address() instanceof InetSocketAddress)) {
                    throw new HttpException("Unable to handle non-Inet proxy address: " + selected.address());
                }
                InetSocketAddress inetSocketAddress = (InetSocketAddress) selected.address();
                proxy = new HttpHost(inetSocketAddress.isUnresolved() ? inetSocketAddress.getHostName()
                        : inetSocketAddress.getAddress().getHostAddress(), inetSocketAddress.getPort(), null);
            }
        }
        // Layering comes from the scheme registered for the target's scheme name, so the target's
        // scheme must be registered in the SchemeRegistry held in first.
        boolean layered = ((SchemeRegistry) first).getScheme(target.getSchemeName()).isLayered();
        return proxy == null ? new HttpRoute(target, localAddress, layered)
                : new HttpRoute(target, localAddress, proxy, layered);
    }

    /**
     * Does nothing once CrashShield has flagged this instance; any throwable is handed to
     * CrashShield instead of reaching the referrer client. Code 0 is OK and 2 is
     * FEATURE_NOT_SUPPORTED in the referrer library.
     */
    public void onInstallReferrerSetupFinished(int responseCode) {
        Set set = CrashShield.crashingObjects;
        if (set.contains(this)) {
            return;
        }
        try {
            if (responseCode == 0) {
                InstallReferrerClient referrerClient = (InstallReferrerClient) first;
                ReferrerDetails referrerDetails;
                // A RemoteException returns at once and skips the follow-up call made on the other
                // paths.
                try {
                    referrerDetails = referrerClient.getInstallReferrer();
                } catch (RemoteException e) {
                    return;
                }
                String installReferrer = referrerDetails.getInstallReferrer();
                // Only referrers containing fb or facebook are saved, under install_referrer in
                // the appEventPreferences store; saving is skipped while ReferrerStore is flagged
                // in CrashShield.
                if (installReferrer != null && (installReferrer.contains("fb") || installReferrer.contains("facebook"))) {
                    ((ReferrerCallback) second).getClass();
                    if (!set.contains(ReferrerStore.class)) {
                        try {
                            HashSet hashSet = Sdk.loggingBehaviors;
                            com.facebook.internal.O_2.f();
                            Sdk.applicationContext.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putString("install_referrer", installReferrer).apply();
                        } catch (Throwable th) {
                            CrashShield.handleThrowable(ReferrerStore.class, th);
                        }
                    }
                }
                com.facebook.internal.O_2.a();
            } else if (responseCode == 2) {
                com.facebook.internal.O_2.a();
            }
        } catch (Throwable th2) {
            CrashShield.handleThrowable(this, th2);
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    /**
     * postValue may be called from any thread; a success state also completes the future in second
     * with that state, a failure completes it with the failure's cause, and any other state only
     * updates the LiveData.
     */
    public void publishState(OperationState dashboardState) {
        ((MutableLiveData) first).postValue(dashboardState);
        if (dashboardState instanceof SuccessState) {
            ((SettableResult) second).set((SuccessState) dashboardState);
        } else if (dashboardState instanceof FailureState) {
            ((SettableResult) second).setException(((FailureState) dashboardState).cause);
        }
    }

    /**
     * Starting the install event tracker needs both the flag on the settings in first and an
     * enabled auto-log preference; any block whose class is flagged in CrashShield is skipped and
     * counts as not enabled.
     */
    public void initFacebookSdk() {
        com.facebook.internal.v_2 settings = (com.facebook.internal.v_2) first;
        boolean isInitialized = false;
        boolean isAutoLogAppEventsEnabled = settings != null && settings.i;
        HashSet hashSet = Sdk.loggingBehaviors;
        AtomicBoolean initializedFlag = UserPrefs.initialized;
        if (!CrashShield.crashingObjects.contains(UserPrefs.class)) {
            try {
                UserPrefs.ensureLoaded();
                isInitialized = UserPrefs.autoLogEvents.isEnabled();
            } catch (Throwable th) {
                CrashShield.handleThrowable(UserPrefs.class, th);
            }
        }
        if (isAutoLogAppEventsEnabled && isInitialized) {
            boolean contains = CrashShield.crashingObjects.contains(InstallEventTracker.class);
            TrackerHandle handle = null;
            if (!contains) {
                try {
                    handle = InstallEventTracker.handle;
                } catch (Throwable th) {
                    CrashShield.handleThrowable(InstallEventTracker.class, th);
                }
            }
            String str = (String) second;
            handle.getClass();
            if (!CrashShield.crashingObjects.contains(InstallEventTracker.class)) {
                try {
                    // Sets started before queueing the task on the SDK executor, so later calls
                    // that see started set submit nothing.
                    if (!InstallEventTracker.started.booleanValue()) {
                        InstallEventTracker.started = Boolean.TRUE;
                        Sdk.executor().execute(new com.github.barteksc.pdfviewer.scroll.a_2(str, 4));
                    }
                } catch (Throwable th2) {
                    CrashShield.handleThrowable(InstallEventTracker.class, th2);
                }
            }
        }
    }

    /**
     * Broadcasts DID_ERROR with Invalid Object Id when the check on the controller's object id
     * holds; otherwise it sends one batched object request asynchronously, and
     * BatchCompletionHandler receives its outcome.
     */
    @Override
    public void onComplete() {
        LikeController controller = (LikeController) second;
        if (e0_2.v(controller.objectId)) {
            Bundle bundle = new Bundle();
            bundle.putString("com.facebook.platform.status.ERROR_DESCRIPTION", "Invalid Object Id");
            LikeController.broadcastAction(controller, "com.facebook.sdk.LikeActionController.DID_ERROR", bundle);
        } else {
            RequestBatch batch = new RequestBatch();
            LikeObjectRequest objectRequest = new LikeObjectRequest(controller, controller.objectId, controller.objectType);
            batch.add((s_2) objectRequest.request);
            batch.addCallback(new BatchCompletionHandler(this, objectRequest));
            s_2.executeBatchAsync(batch);
        }
    }

    /**
     * Status 0 posts the result to the callback in first, and any other status posts a failure
     * carrying that status; both go through the Handler in second, so the callback runs on that
     * handler's thread.
     */
    public void postEvent(FontResult connectionResult) {
        int status = connectionResult.status;
        Handler handler = (Handler) second;
        FontRequestCallback callback = (FontRequestCallback) first;
        if (status != 0) {
            handler.post(new FontFailureTask(status, 0, callback));
        } else {
            handler.post(new CallbackTask(5, callback, connectionResult.result, false));
        }
    }

    /**
     * kind 8 builds the type registry, 10 two SparseIntArrays, 12 leaves both slots null, 24 the
     * unzip queue of a cached thread pool plus a concurrent map, and any other kind a LiveData and
     * future that at once receive the initial state.
     */
    public MultiTaskHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                first = new ArrayList();
                second = new HashMap();
                break;
            case 10:
                this.first = new SparseIntArray();
                this.second = new SparseIntArray();
                break;
            case 12:
                break;
            case 24:
                this.first = Executors.newCachedThreadPool();
                this.second = new ConcurrentHashMap();
                break;
            default:
                this.first = new MutableLiveData();
                this.second = new SettableResult();
                this.publishState(WorkOperation.INITIAL_STATE);
                break;
        }
    }

    /**
     * kind 13 pairs the context with an empty list; any other kind pairs it with the disk cache
     * directory name.
     */
    public MultiTaskHandler(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                this.first = context;
                this.second = new ArrayList();
                break;
            default:
                this.first = context;
                this.second = "image_manager_disk_cache";
                break;
        }
    }

    /**
     * Wraps the downstream collector with the object in second and collects the upstream flow in
     * first; by Kotlin's suspend convention COROUTINE_SUSPENDED is returned as is, and a finished
     * collection returns Unit.
     */
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        androidx.slidingpanelayout.widget.d_2 wrapped = new androidx.slidingpanelayout.widget.d_2(collector,
                (androidx.slidingpanelayout.widget.f_2) (second), 0);
        Flow upstream = ((Flow) (first));
        Object result = upstream.collect(wrapped, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Keeps the database in first and an entity adapter built on it in second, under kind 0.
     */
    public MultiTaskHandler(RoomDatabase database) {
        this.kind = 0;
        this.first = database;
        this.second = new EntityAdapter(database, 6);
        new SharedStatement(database, 15);
    }

    /**
     * first keeps bucket names in the order they were first seen, and second maps each name to its
     * list; the returned list is the one stored in the map, so callers add to the registry through
     * it.
     */
    public synchronized List getOrCreateList(String str) {
        List list;
        if (! ((ArrayList) this.first).contains(str)) {
            ((ArrayList) this.first).add(str);
        }
        list = (List) ((HashMap) this.second).get(str);
        if (list == null) {
            list = new ArrayList();
            ((HashMap) this.second).put(str, list);
        }
        return list;
    }


    /**
     * Walks buckets in registration order and collects every toType whose mapping accepts
     * sourceClass and that can be assigned to targetClass, each type once; for example a mapping
     * from Object to String, with an Integer source and a CharSequence target, adds String.
     */
    public synchronized ArrayList findAssignableTypes(Class sourceClass, Class targetClass) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = ((ArrayList) this.first).iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            if (!hasNext) {
                break;
            }
            Object next = it.next();
            List list = (List) ((HashMap) this.second).get((String) next);
            if (list == null) {
                continue;
            } else {
                Iterator mappingIterator = list.iterator();
                while (true) {
                    boolean hasNextMapping = mappingIterator.hasNext();
                    if (!hasNextMapping) {
                        break;
                    }
                    TypeMapping mapping = (TypeMapping) mappingIterator.next();
                    Class mappedFrom = mapping.fromType;
                    boolean isAssignableFrom = mappedFrom.isAssignableFrom(sourceClass);
                    if (isAssignableFrom) {
                        Class mappedTo = mapping.toType;
                        boolean isTargetAssignable = targetClass.isAssignableFrom(mappedTo);
                        if (isTargetAssignable) {
                            boolean contains = arrayList.contains(mappedTo);
                            if (!contains) {
                                arrayList.add(mappedTo);
                            }
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Clears only the array in first; the one in second keeps its entries.
     */
    public void clearCounts() {
        ((SparseIntArray) this.first).clear();
    }

    /**
     * Must not run on the main thread, as assertNotMainThread enforces; a null id binds SQL NULL,
     * and since work_spec_id=NULL matches no row, the list is then empty.
     */
    public ArrayList getTagsByWorkSpecId(String workSpecId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        RoomDatabase database = (RoomDatabase) first;
        database.assertNotMainThread();
        Cursor cursor = database.query(query, null);
        // The finally closes the cursor and returns the query to Room's pool even when reading a
        // row throws.
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String string;
                boolean isNull = cursor.isNull(0);
                if (isNull) {
                    string = null;
                } else {
                    string = cursor.getString(0);
                }
                arrayList.add(string);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * colors and positions are parallel lists; positions needs at least as many items as colors,
     * and a null element fails when unboxed.
     */
    public MultiTaskHandler(ArrayList colors, ArrayList positions) {
        this.kind = 5;
        int size = colors.size();
        this.first = new int[size];
        this.second = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.first)[i] = (Integer) colors.get(i);
            ((float[]) this.second)[i] = (Float) positions.get(i);
        }
    }

    /**
     * Two stops at 0 and 1 give a plain start-to-end gradient.
     */
    public MultiTaskHandler(int startColor, int endColor) {
        this.kind = 5;
        this.first = new int[]{startColor, endColor};
        this.second = new float[]{0.0F, 1.0F};
    }

    /**
     * The center color sits at the midpoint, 0.5.
     */
    public MultiTaskHandler(int startColor, int centerColor, int endColor) {
        this.kind = 5;
        this.first = new int[]{startColor, centerColor, endColor};
        this.second = new float[]{0.0F, 0.5F, 1.0F};
    }

    /**
     * kind 9 with only the Animator, held in second; first stays null.
     */
    public MultiTaskHandler(Animator animator) {
        this.kind = 9;
        this.first = null;
        this.second = animator;
    }

    /**
     * kind 9 with only the view Animation, held in first; second stays null.
     */
    public MultiTaskHandler(Animation dialogButton) {
        this.kind = 9;
        this.first = dialogButton;
        this.second = null;
    }

    /**
     * kind is set to the puddle index itself, and the parent is not stored.
     */
    public MultiTaskHandler(ViewGroup parent, ViewGroup samePeriodSnapshot, View movedPuddleView, int puddleIndex) {
        this.kind = puddleIndex;
        this.first = samePeriodSnapshot;
        this.second = movedPuddleView;
    }

    /**
     * Needs an instance built with kind 24. Lacking space, it shows a dialog whose Retry button
     * carries every argument for another attempt; otherwise it queues one UnzipTask per absolute
     * path.
     */
    public void downloadAndUnzip(File sourceZip, File targetDirectory, UnzipListener resultListener, a_2 src, Context context) {
        if (!hasEnoughSpace(sourceZip, targetDirectory)) {
            Toast.makeText(context, "No Enough space for downloading", Toast.LENGTH_SHORT).show();
            new AlertDialog.Builder(context).setTitle("Not Enough Space").setMessage("You do not have enough space to unzip the file. Please free up some space and try again.").setPositiveButton("Retry", new RetryUnzipListener(this, sourceZip, targetDirectory, resultListener, src, context)).setNegativeButton("Cancel", new DialogButtonListener(7)).show();
            return;
        }
        // The absolute path keys the running jobs, so a second request for the same archive while
        // its future is still in the map returns without queuing anything.
        String key = sourceZip.getAbsolutePath();
        if (((Future) ((ConcurrentHashMap) this.second).get(key)) != null) {
            return;
        }
        UnzipTask task = new UnzipTask(this, sourceZip, targetDirectory, context, key, resultListener, src);
        Future future = ((ExecutorService) (this.first)).submit(task);
        ((ConcurrentHashMap) this.second).put(key, future);
    }
}
