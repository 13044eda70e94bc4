/*
 * One class plays many roles: it implements a long list of library callback interfaces, and each
 * constructor stores a single payload in value and a number in kind. Most methods cast value to
 * the one type they need, so a method only works on a holder built with the matching payload, and
 * anything else fails with ClassCastException. kind picks the payload in the int constructor and
 * picks the branch in build and onActivityResult. setUserData and hasSuBinary are static and use
 * no holder state.
 */
package app.download;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.C_2;
import androidx.appcompat.widget.TintTypedArray;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.K_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.O_2;

import buffers.ReusableBuffer;

import support.CallbackAdapter;

import retrofit2.Call;
import retrofit2.CallAdapter;
import net.CallFuture;

import client.ApiClient;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.appx.core.view.ViewDelegate;
import com.facebook.internal.e0_2;
import com.github.barteksc.pdfviewer.source.DocumentSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UnitModelLoader;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.gson.stream.JsonReader;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import compat.PlatformContent;

import course.CourseWrapper;

import safety.CrashShield;

import engine.EngineJob;
import engine.JobListener;
import engine.ResourceListener;
import engine.ValueHolder;

import events.EventLogger;
import events.UserDataStore;
import events.UserDataWriter;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import model.StateOwner;

import androidx.core.util.Pools;

import query.QueryWrapper;

import request.RequestChecks;

import root.RootPaths;

import sdk.Sdk;
import sdk.UserSettings;

import state.ActiveCheck;

import tasks.DeferredAction;

import okhttp3.Route;

import viewcompat.ContentBuilder;
import viewcompat.ContentInfoHelper;
import viewcompat.ContentPayload;

public final class TypedHolder implements FactoryPools.Factory, CallAdapter, ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory, UriLoader.LocalUriFetcherFactory,
        DocumentSource, QueryWrapper, ContentBuilder, ActiveCheck, ActionBarDrawerToggle.Delegate, AccessibilityViewCommand,
        ActivityResultCallback, ViewDelegate, BarcodeCallback {
    public Object value;
    /**
     * Values used in the code shown: 4, 7 and 22 and the default branch in the int constructor, 12
     * for a byte buffer, 13 for a provider client, 14 for a content builder, 15 for collection
     * info, 24 for an event logger, 21 in onActivityResult, and 6 and 8 in build.
     */
    public int kind;


    public TypedHolder(int kind, View view, ViewGroup viewGroup) {
        this.kind = kind;
        this.value = view;
    }
    /**
     * Sets only kind and leaves value null.
     */
    public TypedHolder(int i, boolean z) {
        this.kind = i;
    }

    public TypedHolder(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    public TypedHolder(JsonReader jsonReader) {
        this.kind = 0;
        this.value = jsonReader;
        new SourceAdapter(jsonReader, 3);
    }

    public static TypedHolder obtainCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        // Wraps platform collection info with the given row and column counts and selection mode,
        // passing false for the hierarchical flag.
        return new TypedHolder(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode), 15);
    }

    public TypedHolder(Context context) {
        // Both context constructors store an EventLogger under kind 24, this one with a null
        // second argument.
        this(new EventLogger(context, null), 24);
    }

    public TypedHolder(Context context, String str) {
        this(new EventLogger(context, str), 24);
    }

    public TypedHolder(int i) {
        Object obj;
        this.kind = i;
        // Every kind other than 4, 7 and 22 gets an ArrayDeque, for example kind 0, which is the
        // payload acquireBuffer and releaseBuffer need.
        switch (i) {
            case 4:

                obj = new LinkedHashSet();
                break;
            case 7:
                obj = new HashMap();
                break;
            case 22:
                HashSet hashSet = Sdk.loggingBehaviors;
                com.facebook.internal.O_2.f();
                obj = Sdk.applicationContext.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
                break;
            default:

                obj = new ArrayDeque();
                break;
        }
        this.value = obj;
    }

    public TypedHolder(Context context, Uri uri) {
        this.kind = 13;
        // An unstable client can come back null when no provider matches the uri, which is why
        // close and query check for null.
        this.value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public TypedHolder(byte[] bytes, int limit) {
        this.kind = 12;
        // ByteBuffer.wrap shares the array rather than copying it, so later writes to bytes show
        // through; limit must not exceed bytes.length or limit() throws, and the cast to Buffer
        // calls Buffer.limit, whose result is cast back to ByteBuffer.
        this.value = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(limit);
    }

    public TypedHolder(ClipData clipData, int source) {
        this.kind = 14;
        this.value = ContentInfoHelper.newBuilder(clipData, source);
    }

    /**
     * Merges each entry of the map into the shared user data store, then serializes the whole
     * store and hands it to a UserDataWriter on the SDK executor. Every Throwable goes to
     * CrashShield.handleThrowable instead of the caller. A null value in the map fails on trim and
     * lands in the outer catch.
     */
    public static void setUserData(HashMap hashMap) {
        SharedPreferences sharedPreferences = UserDataStore.preferences;
        // When CrashShield lists the store class as disabled, the call does nothing at all.
        if (CrashShield.disabledClasses.contains(UserDataStore.class)) {
            return;
        }
        try {
            if (!UserDataStore.initialized.get()) {
                // Initialization is lazy and happens before the first read of userData.
                UserDataStore.initialize();
            }
            for (Object entry : hashMap.entrySet()) {
                String str = (String) ((Map.Entry) entry).getKey();
                // The value is read again by key, trimmed and normalized for its key, and then
                // passed through e0_2.E; that result is what gets stored and compared.
                String hashedValue = e0_2.E(UserDataStore.normalize(str, ((String) hashMap.get(str)).trim()));
                ConcurrentHashMap concurrentHashMap = UserDataStore.userData;
                if (concurrentHashMap.containsKey(str)) {
                    String str2 = (String) concurrentHashMap.get(str);
                    // A stored value is a comma-joined list, and a missing string counts as no
                    // previous values.
                    String[] previous = str2 != null ? str2.split(",") : new String[0];
                    HashSet hashSet = new HashSet(Arrays.asList(previous));
                    if (hashSet.contains(hashedValue)) {
                        return;
                    }
                    // keeps at most five comma-separated values per key, dropping the oldest
                    StringBuilder sb = new StringBuilder();
                    if (previous.length == 0) {
                        sb.append(hashedValue);
                    } else if (previous.length < 5) {
                        sb.append(str2);
                        sb.append(",");
                        sb.append(hashedValue);
                    } else {
                        // With five stored values a,b,c,d,e and a new value n, this keeps indexes
                        // 1 to 4 and appends, giving "b,c,d,e,n".
                        for (int i = 1; i < 5; i++) {
                            sb.append(previous[i]);
                            sb.append(",");
                        }
                        sb.append(hashedValue);
                        hashSet.remove(previous[0]);
                    }
                    concurrentHashMap.put(str, sb.toString());
                } else {
                    concurrentHashMap.put(str, hashedValue);
                }
            }
            // The whole store is serialized, not just the entries from this call.
            final String payload = e0_2.y(UserDataStore.userData);
            // The disabled check is repeated before the write is scheduled.
            if (CrashShield.disabledClasses.contains(UserDataStore.class)) {
                return;
            }
            try {
                Sdk.executor().execute(new UserDataWriter(payload));
            } catch (Throwable th) {
                CrashShield.handleThrowable(UserDataStore.class, th);
            }
        } catch (Throwable th2) {
            CrashShield.handleThrowable(UserDataStore.class, th2);
        }
    }

    public static boolean hasSuBinary(String str) {
        // Does not stop at the first hit, so every su path that exists is logged; the result is
        // true if any one exists.
        boolean z = false;
        for (String path : RootPaths.suPaths()) {
            String fullPath = path + str;
            if (new File(path, str).exists()) {
                StringBuilder sb = new StringBuilder();
                sb.append(fullPath);
                sb.append(" binary detected!");
                Logger.debug(sb.toString());
                z = true;
            }
        }
        return z;
    }

    public ReusableBuffer acquireBuffer() {
        ReusableBuffer buffer;
        // Locks on the deque itself, the same monitor releaseBuffer uses, so polling and offering
        // never interleave.
        synchronized (value) {
            buffer = (ReusableBuffer) ((ArrayDeque) value).poll();
        }
        // An empty pool gives a fresh ReusableBuffer, so callers always get a non-null buffer.
        return buffer == null ? new ReusableBuffer() : buffer;
    }

    public void releaseBuffer(ReusableBuffer buffer) {
        synchronized (value) {
            // The pool holds at most 10 buffers: with 10 already held, the 11th released buffer is
            // not added and is simply dropped.
            if (((ArrayDeque) value).size() < 10) {
                ((ArrayDeque) value).offer(buffer);
            }
        }
    }

    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // value must be the DrawerLayout and view one of its drawers.
        DrawerLayout drawerLayout = (DrawerLayout) value;

        // Returns false without closing when the drawer is not open or its lock mode equals 2;
        // otherwise it closes the drawer and returns true.
        if (!drawerLayout.isDrawerOpen(view)) {
            return false;
        }
        if (drawerLayout.getDrawerLockMode(view) == 2) {
            return false;
        }
        drawerLayout.closeDrawer(view);
        return true;
    }

    public ModelLoader build(MultiModelLoaderFactory factory) {
        // Kind 6 gives an asset loader that calls back into buildFetcher, and kind 8 gives a
        // resource loader. Any other kind gives a UriLoader that calls back into build(Uri), which
        // needs value to be a ContentResolver.
        switch (kind) {
            case 6: {
                return new AssetUriLoader((AssetManager) value, this);
            }
            case 8: {
                return new ResourceLoader((Resources) value, UnitModelLoader.getInstance());
            }
        }
        return new UriLoader(this);
    }

    public void teardown() {
    }

    public ContentPayload buildContent() {
        // value must be the ContentInfo builder created by the ClipData constructor, the same one
        // setLinkUri, setFlags and setExtras change, so those calls have to come before this
        // build.
        return new ContentPayload(new PlatformContent(((ContentInfo.Builder) value).build()));
    }

    public void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) value;
        if (contentProviderClient != null) {
            // Releasing a null client is skipped, so a holder whose provider was not found closes
            // without error.
            contentProviderClient.release();
        }
    }

    public Object create() {
        // The seven slots of the ValueHolder map in order onto EngineJob's arguments: four
        // executors, then the job listener, the resource listener and the pool; a different slot
        // order gives a ClassCastException.
        ValueHolder holder = (ValueHolder) value;
        return new EngineJob(
                (GlideExecutor) holder.first,
                (GlideExecutor) holder.second,
                (GlideExecutor) holder.third,
                (GlideExecutor) holder.fourth,
                (JobListener) holder.fifth,
                (ResourceListener) holder.sixth,
                (Pools.Pool) holder.seventh);
    }

    public void onActivityResult(Object obj) {
        // For kind 21, pollLast removes the most recently added entry from E. The Fragment is
        // looked up through c.h using the entry's a, and it receives the entry's b together with
        // the result code and data. If E is empty or no fragment matches, the result is dropped.
        // Every other kind forwards the result to the billing activity.
        switch (kind){
            case 21:
                ActivityResult result = (ActivityResult) obj;
                O_2 fragmentManager = (O_2) value;
                K_2 fragmentStartActivityForResultStateHolder = (K_2) fragmentManager.E.pollLast();
                if (fragmentStartActivityForResultStateHolder != null) {
                    String fragmentWho = fragmentStartActivityForResultStateHolder.a;
                    Fragment fragment = fragmentManager.c.h(fragmentWho);
                    if (fragment != null) {
                        fragment.onActivityResult(fragmentStartActivityForResultStateHolder.b, result.getResultCode(), result.getData());
                    }
                }
                break;
            default:
                ((ProxyBillingActivityV2) value).zzb((ActivityResult) obj);
                break;
        }
    }

    public boolean isNavigationVisible() {
        C_2 delegate = (C_2) value;
        // A() runs before C_3 is read, here and in the other two action bar methods. A null C_3
        // gives false; otherwise the result is whether bit 4 of the display options is set.
        delegate.A();
        ActionBar supportActionBar = delegate.C_3;
        return supportActionBar != null && (supportActionBar.getDisplayOptions() & 4) != 0;
    }

    public void possibleResultPoints(List list) {
    }

    public Type responseType() {
        return (Type) this.value;
    }

    public Context getActionBarThemedContext() {
        return ((C_2) value).w();
    }

    public void setLinkUri(Uri uri) {
        ContentInfoHelper.applyLinkUri((ContentInfo.Builder) value, uri);
    }

    public void setFlags(int i) {
        ContentInfoHelper.applyFlags((ContentInfo.Builder) value, i);
    }

    public Cursor query(Uri uri, String[] strArr, String[] strArr2) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) value;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The second array fills the single placeholder in "query = ?", with no sort order. A
            // null client or a RemoteException gives null, and other exceptions propagate.
            return contentProviderClient.query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException unused) {
            return null;
        }
    }

    public void barcodeResult(BarcodeResult barcodeResult) {
        com.journeyapps.barcodescanner.m_2 capture = (com.journeyapps.barcodescanner.m_2) value;
        // Pausing comes before the beep, and the beep check runs under the BeepManager lock.
        // Further handling of the result is posted through j, so it runs after this method
        // returns.
        capture.b.pause();
        BeepManager beepManager = capture.i;
        synchronized (beepManager) {
            if (beepManager.isBeepEnabled()) {
                beepManager.playBeepSound();
            }
        }
        ((com.journeyapps.barcodescanner.m_2) value).j.post(new DeferredAction(28, this, barcodeResult));
    }

    public DataFetcher build(Uri uri) {
        return new StreamLocalUriFetcher((ContentResolver) value, uri);
    }

    public Object adapt(Call call) {
        // The future is returned before the call finishes; the CallbackAdapter built around it
        // receives the asynchronous outcome.
        CallFuture future = new CallFuture(call);
        call.enqueue(new CallbackAdapter(future, 4));
        return future;
    }

    public void setActionBarUpIndicator(Drawable drawable, int i) {
        C_2 delegate = (C_2) value;

        delegate.A();

        ActionBar supportActionBar = delegate.C_3;

        // With no action bar, neither the indicator nor the description is set.
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(drawable);
            supportActionBar.setHomeActionContentDescription(i);
        }
    }

    public Drawable getThemeUpIndicator() {
        // The attribute is resolved against the theme of the context from w(); the drawable is
        // read before recycle, and it is null when the theme does not define the attribute.
        TintTypedArray obtainStyledAttributes = TintTypedArray.obtainStyledAttributes(((C_2) value).w(), null, new int[]{com.appx.core.R.attr.homeAsUpIndicator});
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        obtainStyledAttributes.recycle();
        return drawable;
    }

    public DataFetcher buildFetcher(AssetManager assetManager, String str) {
        // Ignores value and builds the fetcher from the arguments alone.
        return new StreamAssetPathFetcher(assetManager, str);
    }

    public void setActionBarDescription(int i) {
        C_2 delegate = (C_2) value;
        delegate.A();
        ActionBar supportActionBar = delegate.C_3;
        if (supportActionBar != null) {
            supportActionBar.setHomeActionContentDescription(i);
        }
    }

    public boolean isActive() {
        return ((StateOwner) value).active;
    }

    public void setExtras(Bundle bundle) {
        ContentInfoHelper.applyExtras((ContentInfo.Builder) value, bundle);
    }

    public PdfDocument createDocument(Context context, PdfiumCore pdfiumCore, String str) throws IOException {
        // value must be a File. A file that cannot be opened throws FileNotFoundException, an
        // IOException, before pdfium sees it, and str is passed to newDocument unchanged.
        return pdfiumCore.newDocument(ParcelFileDescriptor.open((File) value, 268435456), str);
    }

    /**
     * Synchronized on the holder. value must be the LinkedHashSet built for kind 4, and a null
     * route is rejected before removal.
     */
    public synchronized void removeRoute(Route route) {
        Intrinsics.checkNotNullParameter(route, "route");
        ((LinkedHashSet) value).remove(route);
    }

    public void prepareRequest(CourseWrapper courseWrapper) {
        // value must be a ValueHolder whose first slot is the ApiClient. The method check for GET
        // runs before the setting's value is applied to the wrapper's target.
        RequestSettings settings = ((ApiClient) ((ValueHolder) value).first).settings;
        RequestChecks.checkMethod(courseWrapper, "GET");
        RequestChecks.applyValue(courseWrapper.target, (String) settings.value);
    }

    public short readShort(int i) {
        ByteBuffer byteBuffer = (ByteBuffer) value;
        // Reads a big-endian short at absolute index i when at least two bytes remain from there.
        // With limit 4 and position 0, i = 2 reads bytes 2 and 3, while i = 3 leaves one byte and
        // returns -1.
        if (byteBuffer.remaining() - i >= 2) {
            return byteBuffer.getShort(i);
        }
        return (short) -1;
    }

    public boolean isRootManagementAppInstalled(ArrayList arrayList) {
        PackageManager packageManager = ((Context) value).getPackageManager();
        Iterator it = arrayList.iterator();
        boolean z = false;
        while (it.hasNext()) {
            String str = (String) it.next();
            try {
                // A NameNotFoundException means the package is not installed and skips to the next
                // name. Every installed name is logged, and the result is true if any one is
                // found.
                packageManager.getPackageInfo(str, 0);
                StringBuilder sb = new StringBuilder();
                sb.append(str);
                sb.append(" ROOT management app detected!");

                Logger.debug(sb.toString());

                z = true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        return z;
    }

    public void logEvent(Bundle bundle, String str) {
        HashSet hashSet = Sdk.loggingBehaviors;
        // Events are passed to the logger only while auto logging is enabled in UserSettings;
        // otherwise they are dropped.
        if (UserSettings.isAutoLogEnabled()) {
            ((EventLogger) value).log(bundle, str);
        }
    }

    public void logEventWithParams(Bundle bundle, String str) {
        HashSet hashSet = Sdk.loggingBehaviors;
        // Behaves exactly like logEvent, with the same auto-log check and the same logger call.
        if (UserSettings.isAutoLogEnabled()) {
            ((EventLogger) value).log(bundle, str);
        }
    }
}
