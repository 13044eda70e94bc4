package app.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import androidx.core.util.Pools;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.i_2;
import com.appx.core.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.facebook.FacebookException;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.firebase.database.DataSnapshot;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import common.WorkerThreadFactory;

import images.ManagerFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import safety.CrashShield;
import settings.SdkSettings;
import support.CallbackAdapter;
import support.LikeController;
import support.LikeResultHandler;

@RunWith(RobolectricTestRunner.class)
public class TaggedDispatcherDataTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void likeCompletionClearsAndSavesTheKeyOnlyOnSuccess() {
        SdkSettings.appContext = context;
        SharedPreferences store = context.getSharedPreferences("com.facebook.LikeActionController.CONTROLLER_STORE_KEY", 0);
        store.edit().putString("PENDING_CONTROLLER_KEY", "old").commit();
        LikeController controller = new LikeController();
        controller.pendingRequest = new Bundle();
        LikeController.pendingKey = "key";
        TaggedDispatcher done = new TaggedDispatcher(1, -1, new Intent().putExtra("object_is_liked", true));
        done.onCompleted(controller, new FacebookException("no"));
        assertEquals("key", LikeController.pendingKey);
        assertEquals("old", store.getString("PENDING_CONTROLLER_KEY", null));
        done.onCompleted(controller, null);
        assertTrue(LikeResultHandler.lastResult.getBoolean("object_is_liked"));
        assertNull(controller.pendingRequest);
        assertNull(LikeController.pendingKey);
        assertFalse(store.contains("PENDING_CONTROLLER_KEY"));
        // a result handler that throws is shielded and disabled; the state is still cleared
        controller.pendingRequest = new Bundle();
        new TaggedDispatcher(1, -1, null).onCompleted(controller, null);
        assertTrue(CrashShield.disabledClasses.contains(LikeResultHandler.class));
        assertNull(controller.pendingRequest);
    }

    @Test
    public void loaderFactoriesTurnResourceIdsIntoContentDescriptorFetchers() {
        TaggedDispatcher uris = new TaggedDispatcher(context.getContentResolver(), 0);
        MultiModelLoaderFactory registry = new MultiModelLoaderFactory(new Pools.SimplePool<>(1)) {
            @Override
            public synchronized ModelLoader build(Class model, Class data) {
                return uris.build(this);
            }
        };
        ModelLoader.LoadData<?> data = new TaggedDispatcher(context.getResources(), 7).build(registry)
                .buildLoadData(R.layout.layout_tagged_label, 0, 0, new Options());
        assertEquals(new ObjectKey(Uri.parse("android.resource://com.appx.core/layout/layout_tagged_label")), data.sourceKey);
        assertTrue(data.fetcher instanceof FileDescriptorLocalUriFetcher);
    }

    @Test
    public void videoFrameKeyDigestsTheKeyThenTheLongsEightBytes() throws Exception {
        Option<Long> frame = Option.disk("frame", 0L, new TaggedDispatcher(0));
        MessageDigest actual = MessageDigest.getInstance("SHA-256");
        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        frame.update(258L, actual);
        expected.update("frame".getBytes(Key.CHARSET));
        expected.update(new byte[]{0, 0, 0, 0, 0, 0, 1, 2});
        assertArrayEquals(expected.digest(), actual.digest());
    }

    @Test
    public void requestManagersOfDescendantsWithoutDuplicates() {
        RequestManager manager = Glide.with(context);
        ManagerFragment root = new ManagerFragment();
        ManagerFragment child = new ManagerFragment();
        ManagerFragment empty = new ManagerFragment();
        ManagerFragment grandChild = new ManagerFragment();
        child.requestManager = manager;
        grandChild.requestManager = manager;
        root.children.add(child);
        root.children.add(empty);
        empty.children.add(grandChild);
        assertEquals(Collections.singleton(manager), new TaggedDispatcher(root, 14).getDescendants());
    }

    @Test
    public void pooledParsersAndThreadsAsTheConstructorsSetThem() throws Exception {
        TaggedDispatcher pool = new TaggedDispatcher(13);
        GifHeaderParser parser = new GifHeaderParser().setData(new byte[]{1});
        pool.recycle(parser);
        assertSame(parser, ((ArrayDeque<?>) pool.payload).peek());
        assertThrows(IllegalStateException.class, parser::parseHeader);
        ThreadPoolExecutor threads = (ThreadPoolExecutor) new TaggedDispatcher(new WorkerThreadFactory("io")).payload;
        assertEquals("io 1", threads.submit(() -> Thread.currentThread().getName()).get());
        assertEquals(0, threads.getCorePoolSize());
    }

    @Test
    public void billingQueryGivesTheFirstProductsType() {
        CallbackAdapter params = new CallbackAdapter(null, 22);
        zzai products = new zzai();
        products.add(new i_2("course_one", "inapp"));
        products.add(new i_2("course_two", "subs"));
        params.value = products;
        assertEquals("inapp", new TaggedDispatcher(params).getFirstSku());
    }

    @Test
    public void valueEventSetsTheCount() {
        MutableLiveData<Long> count = new MutableLiveData<>();
        new TaggedDispatcher(count, 0).onDataChange(new DataSnapshot(42L));
        assertEquals(Long.valueOf(42), count.getValue());
    }

    @Test
    public void pdfSourcesOpenTheCachedAssetOrTheUriReadOnly() throws Exception {
        ParcelFileDescriptor[] opened = new ParcelFileDescriptor[1];
        PdfiumCore core = new PdfiumCore(context) {
            @Override
            public PdfDocument newDocument(ParcelFileDescriptor fd, String password) {
                opened[0] = fd;
                return null;
            }
        };
        new TaggedDispatcher("images/android-logo-mask.png", 9).createDocument(context, core, null);
        File copy = new File(context.getCacheDir(), "images/android-logo-mask.png-pdfview.pdf");
        assertEquals(12104, copy.length());
        assertThrows(IOException.class, () -> new FileOutputStream(opened[0].getFileDescriptor()).write(1));
        opened[0] = null;
        new TaggedDispatcher(Uri.fromFile(copy), 0).createDocument(context, core, null);
        assertEquals(12104, opened[0].getStatSize());
        assertThrows(IOException.class, () -> new FileOutputStream(opened[0].getFileDescriptor()).write(1));
    }
}
