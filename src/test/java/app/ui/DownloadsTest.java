package app.ui;

import static com.appx.core.ApiServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import com.appx.core.ApiServerRule;
import com.appx.core.R;
import com.appx.core.activity.ScreenActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import Y3.e_2;
import app.data.prefs.AppSettings;
import app.download.MultiTaskHandler;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private ActivityController<ScreenActivity> host;
    private final File dir = RuntimeEnvironment.getApplication().getFilesDir();

    @After
    public void close() {
        if (host != null) {
            host.destroy();
        }
    }

    /** Opens the screen with these saved downloads ({id, link, path} each) in its list. */
    private <T> T open(Class<T> screen, String list, String... saved) {
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < saved.length; i += 3) {
            json.append(i == 0 ? "[" : ",").append(String.format("{\"id\":\"%s\",\"downloadLink\":\"%s\",\"savedPath\":\"%s\"}",
                    saved[i], saved[i + 1], saved[i + 2]));
        }
        AppSettings.getPreferences(RuntimeEnvironment.getApplication()).edit().putString(list, json.length() == 0 ? "[]" : json + "]").commit();
        host = Robolectric.buildActivity(ScreenActivity.class, ScreenActivity.intent(RuntimeEnvironment.getApplication(),
                screen.asSubclass(androidx.fragment.app.Fragment.class), new Bundle())).setup();
        return (T) host.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private String link(String name, int size) {
        return api.server.url("/downloads/file?name=" + name + "&size=" + size).toString();
    }

    @Test
    public void pdfDownloadEventsReachTheirScreen() {
        String link = link("notes.pdf", 4000);
        String tinyLink = link("tiny.pdf", 100);
        SearchFragment screen = open(SearchFragment.class, "PDF_DOWNLOAD_LIST", "1", link, "notes.pdf", "2", tinyLink,
                "tiny.pdf");
        e_2 download = screen.fetch.enqueue(link, dir + "/pdf/notes.pdf");
        await(() -> download.status == e_2.Status.COMPLETED && screen.downloadAdapter.downloads.contains(download));
        assertEquals(4000, new File(download.d).length());
        DownloadListener events = new DownloadListener(screen, 0);
        for (Consumer<e_2> event : Arrays.<Consumer<e_2>>asList(events::e, events::g, events::h, events::m,
                d -> events.d(false, d), d -> events.j(d, 10, 20), d -> events.k(d, X3.c_2.CONNECTION_FAILED, null))) {
            e_2 update = new e_2(download.a, link, download.d, download.x);
            event.accept(update);
            assertEquals(Collections.singletonList(update), screen.downloadAdapter.downloads);
        }

        e_2 tiny = screen.fetch.enqueue(tinyLink, dir + "/pdf/tiny.pdf");
        await(() -> tiny.status == e_2.Status.DELETED);
        assertEquals(screen.getString(R.string.download_too_small), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(tiny.d).exists());
        assertNull(screen.findDownload(tinyLink));

        e_2 missing = screen.fetch.enqueue(api.server.url("/nothing").toString(), dir + "/pdf/missing.pdf");
        await(() -> screen.downloadAdapter.downloads.contains(missing) && missing.status == e_2.Status.FAILED);
    }

    @Test
    public void removedDownloadWithoutFileLeavesTheList() throws Exception {
        String link = link("gone.pdf", 2000);
        SearchFragment screen = open(SearchFragment.class, "PDF_DOWNLOAD_LIST", "2", link, "gone.pdf");
        e_2 download = screen.fetch.enqueue(link, dir + "/pdf/gone.pdf");
        await(() -> download.status == e_2.Status.COMPLETED);
        Files.delete(new File(download.d).toPath());
        screen.fetch.remove(download.a);
        await(() -> screen.findDownload(link) == null);
    }

    @Test
    public void videoZipIsExtractedIntoItsIdFolder() {
        String link = link("lesson.zip", 3000);
        File target = new File(dir, "videos/42");
        ShadowStatFs.registerStats(target, 1000, 1000, 1000);
        SubjectSearchFragment screen = open(SubjectSearchFragment.class, "VIDEO_DOWNLOAD_LIST", "42", link,
                dir + "/videos/lesson.zip");
        screen.fetch.enqueue(link, dir + "/videos/lesson.zip");
        await(() -> new File(target, "video.ts").length() == 3000);
        await(() -> screen.getString(R.string.unzip_done).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(target, "index.m3u8").exists());
    }

    @Test
    public void unzipChecksSpaceRunsOnceAndKeepsEntriesInside() throws Exception {
        SubjectSearchFragment screen = open(SubjectSearchFragment.class, "VIDEO_DOWNLOAD_LIST");
        File zip = new File(dir, "u.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : Arrays.asList("kept.txt", "new.txt", "../evil.txt")) {
                out.putNextEntry(new ZipEntry(name));
                out.write("new".getBytes());
            }
        }
        File target = new File(dir, "u");
        boolean[] result = {true};
        Looper[] thread = {null};
        MultiTaskHandler unzipper = new MultiTaskHandler(24);
        unzipper.downloadAndUnzip(zip, target, null, null, screen.context);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ShadowStatFs.registerStats(target, 1000, 1000, 1000);
        Files.write(new File(target, "kept.txt").toPath(), "old".getBytes());
        FutureTask<Object> running = new FutureTask<>(() -> null);
        ((Map) unzipper.second).put(zip.getAbsolutePath(), running);
        unzipper.downloadAndUnzip(zip, target, null, null, screen.context);
        assertSame(running, ((Map) unzipper.second).remove(zip.getAbsolutePath()));
        unzipper.downloadAndUnzip(zip, target, (ok, d) -> {
            result[0] = ok;
            thread[0] = Looper.myLooper();
        }, null, screen.context);
        await(() -> thread[0] != null);
        assertEquals(Looper.getMainLooper(), thread[0]);
        assertFalse(result[0]);
        assertEquals("old", new String(Files.readAllBytes(new File(target, "kept.txt").toPath())));
        assertEquals("new", new String(Files.readAllBytes(new File(target, "new.txt").toPath())));
        assertFalse(new File(dir, "evil.txt").exists());
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Entry is outside"));
    }

    @Test
    public void downloadsSortByWhenTheyWereAdded() {
        e_2 first = new e_2(1, "a", "a", 10);
        e_2 second = new e_2(2, "b", "b", 20);
        e_2 third = new e_2(3, "c", "c", 30);
        assertEquals(Arrays.asList(first, second, third),
                new com.appx.core.adapter.DownloadAdapter(Arrays.asList(third, first, second)).downloads);
    }
}
