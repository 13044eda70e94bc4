/*
 * Robolectric tests that drive the search screens hosted in ScreenActivity against the
 * ApiServerRule mock server, and check downloads, zip extraction and download ordering. The open
 * helper builds the host activity and types a query. The tap helper waits for results, clicks a
 * row and finds the matching e_2 among the screen's fetch downloads. Most tests chain these two
 * helpers, then wait on a status or a toast with await. The unzip test calls MultiTaskHandler
 * directly, and the last test only builds a DownloadAdapter.
 */
package app.ui;

import static com.appx.core.ApiServerRule.await;
import static org.junit.Assert.*;

import android.os.*;
import com.appx.core.*;
import com.appx.core.activity.ScreenActivity;
import com.appx.core.adapter.DownloadAdapter;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;
import java.util.zip.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import Y3.e_2;
import app.download.MultiTaskHandler;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * Supplies the mock API server; the first test stops it partway through with api.stop to force
     * a failed download.
     */
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * Set by open and read by close; it stays null in tests that never open a screen, which is why
     * close checks it before destroying.
     */
    private ActivityController<ScreenActivity> host;
    /**
     * Application files directory, the parent of the extraction folders and the test zip.
     */
    private final File dir = RuntimeEnvironment.getApplication().getFilesDir();

    @After
    public void close() {
        if (host != null) {
            host.destroy();
        }
    }

    /** Opens the screen, searching for the query. */
    private <T extends SearchScreen> T open(Class<T> screen, String query) {
        // setup takes the activity through create, start and resume, so the fragment in
        // fragment_container exists before the lookup below; the raw Class cast lets any
        // SearchScreen subtype pass to ScreenActivity.intent.
        host = Robolectric.buildActivity(ScreenActivity.class, ScreenActivity.intent(RuntimeEnvironment.getApplication(),
                (Class) screen, new Bundle())).setup();
        T search = (T) host.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Results arrive asynchronously after the text is set, so callers must wait before reading
        // them.
        search.searchBinding.searchInput.setText(query);
        return search;
    }

    /** Taps the search result in the row: its download. */
    private e_2 tap(SearchScreen screen, int row) {
        // Waits until the list has more than row entries, so row 2 needs at least three results.
        await(() -> screen.results.getCount() > row);
        screen.results.performItemClick(null, row, 0);
        // Matches by suffix: a download qualifies when its d field ends with a slash plus the row
        // item, e.g. item x.pdf matches a value ending in /x.pdf; get throws if the click started
        // no such download.
        return screen.fetch.getDownloads().stream().filter(d -> d.d.endsWith("/" + screen.results.getItemAtPosition(row))).findFirst().get();
    }

    @Test
    public void pdfDownloadEventsReachTheirScreen() throws Exception {
        SearchFragment screen = open(SearchFragment.class, "book");
        e_2 download = tap(screen, 0);
        await(() -> download.status == e_2.Status.COMPLETED);
        // The first result must land on disk as exactly 4000 bytes.
        assertEquals(4000, new File(download.d).length());
        DownloadListener events = new DownloadListener(screen, 0);
        // Each callback gets a fresh e_2 built from the same fields with 0 as the last argument,
        // and after every call the adapter list must equal a list holding just that update, so a
        // callback that appended a second entry would fail.
        for (Consumer<e_2> event : Arrays.<Consumer<e_2>>asList(events::e, events::g, events::h, events::m,
                d -> events.d(false, d), d -> events.j(d, 10, 20), d -> events.k(d, X3.c_2.CONNECTION_FAILED, null))) {
            e_2 update = new e_2(download.a, download.c, download.d, 0);
            event.accept(update);
            assertEquals(Collections.singletonList(update), screen.downloadAdapter.downloads);
        }
        // The file is removed before the l callback runs, and afterwards the screen must no longer
        // find the download by its c field.
        Files.delete(new File(download.d).toPath());
        events.l(download);
        assertNull(screen.findDownload(download.c));
        // Row 2 is expected to end DELETED with the too-small toast, leaving neither a file nor an
        // entry.
        e_2 small = tap(screen, 2);
        await(() -> small.status == e_2.Status.DELETED);
        assertEquals(screen.getString(R.string.download_too_small), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(small.d).exists() || screen.findDownload(small.c) != null);
        // With the server stopped the next download fails, and unlike the small one it must stay
        // in the adapter.
        api.stop();
        e_2 failed = tap(screen, 1);
        await(() -> failed.status == e_2.Status.FAILED);
        assertTrue(screen.downloadAdapter.downloads.contains(failed));
    }

    @Test
    public void videoZipIsExtractedIntoItsIdFolder() {
        File target = new File(dir, "m5");
        // Registers 1000 total, free and available blocks for the target folder so its space check
        // sees room.
        ShadowStatFs.registerStats(target, 1000, 1000, 1000);
        SubjectSearchFragment screen = open(SubjectSearchFragment.class, "algebra");
        tap(screen, 0);
        // Completion is visible only through the unzip_done toast, so the wait keys on its text.
        await(() -> screen.getString(R.string.unzip_done).equals(ShadowToast.getTextOfLatestToast()));
        // The video.ts entry must end up 3000 bytes long inside the m5 folder.
        assertEquals(3000, new File(target, "video.ts").length());
    }

    @Test
    public void unzipChecksSpaceRunsOnceAndKeepsEntriesInside() throws Exception {
        // An empty query; the screen is opened only for its context, which the dialog needs.
        SubjectSearchFragment screen = open(SubjectSearchFragment.class, "");
        File zip = new File(dir, "u.zip");
        File target = new File(dir, "u");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Every entry holds the bytes of "new": one name collides with an existing file, one
            // is fresh, and one climbs out of the target with ../.
            for (String name : Arrays.asList("kept", "new", "../evil")) {
                out.putNextEntry(new ZipEntry(name));
                out.write("new".getBytes());
            }
        }
        MultiTaskHandler unzipper = new MultiTaskHandler(24);
        // No stats are registered for u yet, and this first call is expected to leave a dialog
        // showing.
        unzipper.downloadAndUnzip(zip, target, null, null, screen.context);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowStatFs.registerStats(target, 1000, 1000, 1000);
        // kept already holds "old", so the final read shows whether extraction appends or
        // overwrites.
        Files.write(new File(target, "kept").toPath(), "old".getBytes());
        ((Map) unzipper.second).put(zip.getAbsolutePath(), new FutureTask<>(() -> null));
        unzipper.downloadAndUnzip(zip, target, null, null, screen.context);
        ((Map) unzipper.second).clear();
        Object[] result = {null, null};
        // The callback records the ok flag and the looper it ran on; the wait only ends once it
        // has run on the main looper.
        unzipper.downloadAndUnzip(zip, target, (ok, d) -> {
            result[0] = ok;
            result[1] = Looper.myLooper();
        }, null, screen.context);
        await(() -> result[1] == Looper.getMainLooper());
        // The expected flag is false even though kept and new were written.
        assertEquals(false, result[0]);
        // Concatenating the two files gives oldnew: kept was appended to, not replaced, and new
        // holds only the entry bytes.
        assertEquals("oldnew", new String(Files.readAllBytes(new File(target, "kept").toPath()))
                + new String(Files.readAllBytes(new File(target, "new").toPath())));
        // The ../ entry must not appear beside the target folder in the files directory.
        assertFalse(new File(dir, "evil").exists());
    }

    @Test
    public void downloadsSortByWhenTheyWereAdded() {
        // The adapter receives them ordered 30, 10, 20 by the last argument and must give them
        // back as 10, 20, 30.
        List<e_2> added = Arrays.asList(new e_2(1, "a", "a", 10), new e_2(2, "b", "b", 20), new e_2(3, "c", "c", 30));
        assertEquals(added, new DownloadAdapter(Arrays.asList(added.get(2), added.get(0), added.get(1))).downloads);
    }
}
