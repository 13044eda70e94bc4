/*
 * Packs many unrelated callback and factory interfaces into one class, where the kind number set
 * by a constructor picks the behaviour for methods that several roles share, and payload holds the
 * one object each role works on. Most interface methods ignore kind and cast payload straight to
 * the type their role expects. An instance therefore works only for the interfaces that match how
 * it was built, and a wrong pairing fails with a ClassCastException. Only
 * build(MultiModelLoaderFactory), onFailure, onResponse, createDocument and toString branch on
 * kind. Constructors either take the payload from the caller or create it themselves, such as a
 * ByteBuffer, an ArrayDeque or a thread pool.
 */
package app.dispatch;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.arch.core.util.Function;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.n_2;

import com.appx.core.utils.PaymentHelper;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.facebook.FacebookException;
import com.facebook.internal.O_2;
import com.facebook.internal.f0_2;
import com.github.barteksc.pdfviewer.source.DocumentSource;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import common.WorkerThreadFactory;

import gesture.ScaleListener;

import images.ManagerFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import net.CallFuture;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

import safety.CrashShield;

import sdk.Sdk;

import support.CallbackAdapter;
import support.ControllerCallback;
import support.LikeController;
import support.LikeResultHandler;

import zoom.ZoomController;

public final class TaggedDispatcher implements ControllerCallback, CallAdapter, Callback, DocumentSource,
        ModelLoaderFactory, UriLoader.LocalUriFetcherFactory, ScaleListener, Option.CacheKeyUpdater,
        RequestManagerTreeNode, ActionBarDrawerToggle.Delegate, MenuPresenter.Callback, MenuItemHoverListener,
        Function, AccessibilityViewCommand, f0_2, ValueEventListener {
    public static TaggedDispatcher sharedInstance;
    // Selects which behaviour the shared methods run.
    public final int kind;
    // Object the selected behaviour works on; its type depends on kind.
    public Object payload;

    /**
     * Only view is kept, as payload; viewGroup is accepted but not stored.
     */
    public TaggedDispatcher(int kind, View view, ViewGroup viewGroup) {
        this.kind = kind;
        this.payload = view;
    }

    /**
     * Looks up a required TextView child by a fixed resource id and wraps it in a kind 28
     * instance, with the TextView as payload. view must be a RelativeLayout, because it is cast
     * when passed to the constructor. An absent child raises a NullPointerException whose message
     * names the resource, so the failure points at the missing view rather than at a later null
     * dereference.
     */
    public static TaggedDispatcher bindView(View view) {
        int id = 2131362502;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new TaggedDispatcher(28, textView, (RelativeLayout) view);
    }

    @Override
    public void onCompleted(LikeController controller, FacebookException error) {
        // Only a successful completion does anything; when an error is passed, the method returns
        // without touching any state.
        if (error == null) {
            Intent intent = (Intent) this.payload;
            // The result handler runs only when CrashShield has not disabled its class. Any
            // Throwable it throws goes to CrashShield instead of propagating, so the clean-up
            // below still runs.
            if (!CrashShield.disabledClasses.contains(LikeResultHandler.class)) {
                try {
                    LikeResultHandler.handleResult(intent);
                } catch (Throwable throwable) {
                    CrashShield.handleThrowable(LikeResultHandler.class, throwable);
                }
            }
            // Both the controller's pending request and the static pending key are cleared before
            // persisting. Because pendingKey is null at that point, the stored
            // PENDING_CONTROLLER_KEY is written as null, which SharedPreferences treats as
            // removing the key.
            controller.pendingRequest = null;
            LikeController.pendingKey = null;
            O_2.f();
            // apply() writes asynchronously, so the change may not be on disk yet when this method
            // returns.
            Sdk.applicationContext.getSharedPreferences("com.facebook.LikeActionController.CONTROLLER_STORE_KEY", 0).edit()
                    .putString("PENDING_CONTROLLER_KEY", LikeController.pendingKey).apply();
        }
    }

    @Override
    public Object apply(Object input) {
        // payload must be a Fragment attached to a host, since requireActivity throws otherwise;
        // the input argument is ignored.
        Fragment fragment = (Fragment) this.payload;
        Object host = fragment.getHost();
        // The host's registry is preferred; otherwise the one from requireActivity() is used.
        if (host instanceof ActivityResultRegistryOwner) {
            return ((ActivityResultRegistryOwner) host).getActivityResultRegistry();
        }
        return fragment.requireActivity().getActivityResultRegistry();
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // The target page comes from the passed view's current item, and that view must be a
        // ViewPager2, while the move is applied to the pager reached through payload; current item
        // 3 gives target 4. The command reports true even when user input is disabled and the page
        // does not change.
        int nextItem = ((ViewPager2) view).getCurrentItem() + 1;
        ViewPager2 viewPager2 = ((n_2) this.payload).d;
        if (viewPager2.isUserInputEnabled()) {
            viewPager2.setCurrentItem(nextItem, true);
        }
        return true;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory registry) {
        // Kind 7 builds a resource loader over the registry's Uri-to-ParcelFileDescriptor loader,
        // with payload as the Resources. Every other kind returns a UriLoader that uses this
        // instance as its local-URI fetcher factory, which leads to build(Uri) below.
        switch (this.kind) {
            case 7: {
                ModelLoader loader = registry.build(Uri.class, ParcelFileDescriptor.class);
                Resources resources = (Resources) this.payload;
                return new ResourceLoader(resources, loader);
            }
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public void teardown() {
    }

    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        Long longValue = (Long) value;
        messageDigest.update(keyBytes);
        // Every call reuses the one shared 8-byte buffer, so access is synchronized and the
        // position is reset to 0 before putLong; without the reset, a second call would overflow
        // the buffer. array() returns the whole backing array, so value 1 contributes seven zero
        // bytes followed by 1.
        synchronized ((ByteBuffer) this.payload) {
            ((Buffer) (ByteBuffer) this.payload).position(0);
            messageDigest.update(((ByteBuffer) this.payload).putLong(longValue.longValue()).array());
        }
    }

    @Override
    public boolean isNavigationVisible() {
        // True only when the activity has a framework action bar and bit 4 is set in its display
        // options; with no action bar the result is false.
        Activity activity = (Activity) this.payload;
        ActionBar actionBar = activity.getActionBar();
        return actionBar != null && (actionBar.getDisplayOptions() & 4) != 0;
    }

    @Override
    public void f(Bundle bundle, FacebookException facebookException) {
        // The activity always receives a result Intent carrying the bundle's extras, and a null
        // bundle is replaced by an empty one; the activity is then finished. The exception
        // argument is never consulted.
        Activity activity = ((com.facebook.internal.l_2) this.payload).getActivity();
        Intent intent = new Intent();
        intent.putExtras(bundle == null ? new Bundle() : bundle);
        activity.setResult(-1, intent);
        activity.finish();
    }

    @Override
    public Type responseType() {
        return (Type) this.payload;
    }

    @Override
    public Context getActionBarThemedContext() {
        // Falls back to the activity itself when there is no framework action bar.
        Activity activity = (Activity) this.payload;
        ActionBar actionBar = activity.getActionBar();
        return actionBar != null ? actionBar.getThemedContext() : activity;
    }

    /**
     * Zooming in applies only while the current scale is below maxScale, but a factor below 1
     * always applies. With maxScale 3 and a current scale of 3, a factor of 1.2 is dropped and 0.8
     * is applied. The updated matrix is then passed to applyMatrix.
     */
    public void scaleBy(float scaleFactor, float focusX, float focusY) {
        ZoomController controller = (ZoomController) this.payload;
        if (controller.getScale() < controller.maxScale || scaleFactor < 1.0F) {
            controller.matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            controller.applyMatrix();
        }
    }

    @Override
    public Set getDescendants() {
        // Maps each descendant manager fragment to its request manager and skips fragments whose
        // manager is still null. The set is presized to the descendant count, and the HashSet
        // collapses duplicate managers.
        Set descendants = ((ManagerFragment) this.payload).getDescendants();
        HashSet managers = new HashSet<>(descendants.size());
        for (ManagerFragment fragment : (Set<ManagerFragment>) descendants) {
            RequestManager requestManager = fragment.requestManager;
            if (requestManager != null) {
                managers.add(requestManager);
            }
        }
        return managers;
    }

    /**
     * Clears the parser and then returns it to the payload deque for reuse; the method is
     * synchronized because the same deque is shared by all callers.
     */
    public synchronized void recycle(GifHeaderParser parser) {
        parser.clear();
        ((ArrayDeque) this.payload).offer(parser);
    }

    public String getFirstSku() {
        // Casts the first element of payload and returns its a() result.
        return ((com.android.billingclient.api.i_2) ((zzai) this.payload).get(0)).a();
    }

    @Override
    public DataFetcher build(Uri uri) {
        // Each URI gets a new fetcher bound to the ContentResolver held in payload; UriLoader uses
        // this method as its fetcher factory.
        return new FileDescriptorLocalUriFetcher((ContentResolver) this.payload, uri);
    }

    @Override
    public Object adapt(Call call) {
        // enqueue starts the call asynchronously and the future is returned at once; the
        // CallbackAdapter wrapping the future, built with 3, receives the outcome.
        CallFuture future = new CallFuture(call);
        call.enqueue(new CallbackAdapter(future, 3));
        return future;
    }

    @Override
    public void setActionBarUpIndicator(Drawable drawable, int contentDescription) {
        // Does nothing when the activity has no framework action bar; otherwise it sets both the
        // indicator and its content description.
        Activity activity = (Activity) this.payload;
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setHomeActionContentDescription(contentDescription);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // A closing submenu is replaced by its root menu, so the panel lookup below matches on the
        // root.
        MenuBuilder rootMenu = menu.getRootMenu();
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        androidx.appcompat.app.C_2 delegate = (androidx.appcompat.app.C_2) this.payload;
        androidx.appcompat.app.B_2[] panels = delegate.Z;
        // A null panel array counts as empty, which leaves panel null so that nothing happens.
        int count = panels != null ? panels.length : 0;
        androidx.appcompat.app.B_2 panel = null;
        // Linear search for the first panel whose h field is this menu; null slots are skipped.
        for (int index = 0; index < count; index++) {
            androidx.appcompat.app.B_2 candidate = panels[index];
            if (candidate != null && candidate.h == menu) {
                panel = candidate;
                break;
            }
        }
        if (panel != null) {
            // For a submenu, the delegate's o method is called with the root menu and then q with
            // true. For the root menu itself, q receives the caller's allMenusAreClosing flag.
            if (isSubMenu) {
                delegate.o(panel.a, panel, rootMenu);
                delegate.q(panel, true);
            } else {
                delegate.q(panel, allMenusAreClosing);
            }
        }
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // setValue must run on the main thread, which is where Firebase delivers these callbacks.
        Long value = (long) dataSnapshot.getValue();
        ((MutableLiveData) this.payload).setValue(value);
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        // Kind 5 resumes the payload continuation with a failure wrapping the throwable, so the
        // suspended caller sees the exception. Any other kind treats payload as a PaymentHelper,
        // shows a toast and reports the failure.
        switch (this.kind) {
            case 5: {
                Object failure = ResultKt.createFailure(throwable);
                ((Continuation) this.payload).resumeWith(failure);
                break;
            }
            default: {
                PaymentHelper paymentHelper = (PaymentHelper) this.payload;
                Toast.makeText(paymentHelper.context, "Transaction Failed", 1).show();
                paymentHelper.handleFailure("Purchase API Call Failed");
                break;
            }
        }
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItem menuItem) {
        androidx.appcompat.view.menu.i_2 popup = (androidx.appcompat.view.menu.i_2) this.payload;
        Handler handler = popup.g;
        // Cancels every pending hover action first, whatever menu it was posted for, because a
        // null token removes all callbacks and messages.
        handler.removeCallbacksAndMessages(null);
        ArrayList menuInfos = popup.i;
        int size = menuInfos.size();
        int index = -1;
        // Finds the hovered menu's position in the popup's list; if the menu is not listed,
        // nothing is scheduled.
        for (int i = 0; i < size; ++i) {
            if (menu == ((androidx.appcompat.view.menu.h) menuInfos.get(i)).b) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        // The entry after the hovered one, or null when the hovered one is last, is handed to the
        // delayed runnable. With three entries, a hover on index 1 passes index 2, and a hover on
        // index 2 passes null.
        ++index;
        androidx.appcompat.view.menu.h nextInfo = index < menuInfos.size()
                ? (androidx.appcompat.view.menu.h) menuInfos.get(index) : null;
        androidx.appcompat.view.menu.g_2 runnable =
                new androidx.appcompat.view.menu.g_2(this, nextInfo, menuItem, menu, 0);
        // Posted 200 ms ahead with the menu as its token, so onItemHoverExit can cancel it by that
        // token before it runs.
        long uptime = SystemClock.uptimeMillis() + 200L;
        popup.g.postAtTime(runnable, menu, uptime);
    }

    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem menuItem) {
        ((androidx.appcompat.view.menu.i_2) this.payload).g.removeCallbacksAndMessages(menu);
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        // Only the root menu can notify the window callback, and only when delegate.T is set and
        // e0 is not. Submenus are accepted silently, and the method returns true in every case.
        if (subMenu == subMenu.getRootMenu()) {
            androidx.appcompat.app.C_2 delegate = (androidx.appcompat.app.C_2) this.payload;
            if (delegate.T) {
                Window.Callback callback = delegate.l.getCallback();
                if (callback != null && !delegate.e0) {
                    callback.onMenuOpened(108, subMenu);
                }
            }
        }
        return true;
    }

    @Override
    public void onResponse(Call call, Response apiResponse) {
        // Kind 5 resumes the continuation with the Response itself, so HTTP error codes are not
        // turned into exceptions here. Other kinds check the raw response, and a non-2xx status is
        // reported through handleFailure with no toast.
        switch (this.kind) {
            case 5: {
                ((Continuation) this.payload).resumeWith(apiResponse);
                break;
            }
            default: {
                boolean successful = apiResponse.raw().isSuccessful();
                PaymentHelper paymentHelper = (PaymentHelper) this.payload;
                if (successful) {
                    Toast.makeText(paymentHelper.context, "Transaction Successful", 1).show();
                } else {
                    paymentHelper.handleFailure("Purchase Table not Updated");
                }
                break;
            }
        }
    }

    @Override
    public Drawable getThemeUpIndicator() {
        // Reads the home-as-up indicator through the action bar style, using the action bar's
        // themed context when one exists. The TypedArray is pooled, so it is recycled right after
        // reading; the drawable is null when the theme sets none.
        TypedArray typedArray = this.getActionBarThemedContext().obtainStyledAttributes(null,
                new int[]{android.R.attr.homeAsUpIndicator}, android.R.attr.actionBarStyle, 0);
        Drawable drawable = typedArray.getDrawable(0);
        typedArray.recycle();
        return drawable;
    }

    @Override
    public void setActionBarDescription(int contentDescription) {
        Activity activity = (Activity) this.payload;
        ActionBar actionBar = activity.getActionBar();
        // Does nothing when there is no framework action bar.
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(contentDescription);
        }
    }

    @Override
    public PdfDocument createDocument(Context context, PdfiumCore core, String password) throws IOException {
        // Kind 9 treats payload as an asset name, copies that asset into the cache directory and
        // opens the copy. Other kinds open payload as a content Uri in read mode. Both branches
        // hand the descriptor and password to PdfiumCore.
        switch (this.kind) {
            case 9: {
                String assetName = (String) this.payload;
                // The suffix is appended to the full asset name, so asset docs/a.pdf becomes the
                // cache file docs/a.pdf-pdfview.pdf.
                String fileName = new StringBuilder().append(assetName).append("-pdfview.pdf").toString();
                File file = new File(context.getCacheDir(), fileName);
                // An asset name containing a slash puts the copy in a cache subfolder, which must
                // exist before FileOutputStream can create the file.
                if (assetName.contains("/")) {
                    file.getParentFile().mkdirs();
                }
                // Copies the asset into the cache so it can be opened as a file descriptor.
                InputStream inputStream = context.getAssets().open(assetName);
                OutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(file);
                    // Copies in 1024-byte chunks, writing only as many bytes as each read
                    // returned, until read reports -1 at end of stream.
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, read);
                    }
                } catch (Throwable throwable) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable closeError) {
                            if (outputStream != null) {
                                outputStream.close();
                            }
                            throw closeError;
                        }
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    throw throwable;
                }
                // After a full copy, both streams are closed before the file is reopened; the
                // output is closed even if closing the input throws.
                try {
                    inputStream.close();
                } finally {
                    outputStream.close();
                }
                // The copy is redone on every call and overwrites any earlier copy, because
                // FileOutputStream truncates the file.
                return core.newDocument(ParcelFileDescriptor.open(file, 0x10000000), password);
            }
            default:
                return core.newDocument(context.getContentResolver().openFileDescriptor((Uri) this.payload, "r"), password);
        }
    }

    @Override
    public String toString() {
        // Kind 14 appends the payload fragment to the text; other kinds use Object's default.
        switch (this.kind) {
            case 14:
                return super.toString() + "{fragment=" + (ManagerFragment) this.payload + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Only kind is set; payload stays null and the flag is not stored.
     */
    public TaggedDispatcher(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 23, with the adapter's value as the payload that getFirstSku reads from.
     */
    public TaggedDispatcher(CallbackAdapter adapter) {
        this.kind = 23;
        this.payload = (zzai) adapter.value;
    }

    /**
     * General form for kinds whose payload the caller supplies; note that the payload comes first
     * here, unlike the int-first constructors.
     */
    public TaggedDispatcher(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kind 13 gets an empty deque that holds recycled parsers; every other kind gets the buffer
     * that update uses.
     */
    public TaggedDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 13: {
                this.payload = new ArrayDeque<>(0);
                return;
            }
            default:
                // Exactly one long fits, which is all update writes.
                this.payload = ByteBuffer.allocate(8);
                return;
        }
    }

    /**
     * Kind 1 keeps only the result Intent, which onCompleted later reads; the request and result
     * codes are dropped.
     */
    public TaggedDispatcher(int requestCode, int resultCode, Intent data) {
        this.kind = 1;
        this.payload = data;
    }

    /**
     * The pool keeps no idle core threads. Because a SynchronousQueue holds no tasks, it starts a
     * new thread whenever none is free, so the thread count is bounded only by Integer.MAX_VALUE.
     * Idle threads end after 60 seconds.
     */
    public TaggedDispatcher(WorkerThreadFactory threadFactory) {
        this.kind = 2;
        this.payload = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue(), threadFactory);
    }

    /**
     * Kind 17, with the registry as payload.
     */
    public TaggedDispatcher(MultiModelLoaderFactory registry) {
        this.kind = 17;
        this.payload = registry;
        new HashMap<>();
    }
}
