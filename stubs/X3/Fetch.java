// Stand-in for Fetch2's download manager (not served): downloads over HTTP, one at a time, into the given file, and
// reports each step to its listeners on the main thread.
package X3;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import Y3.e_2;
import Y3.e_2.Status;
import g4.b_2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Fetch {
    private static final Map<String, Fetch> instances = new HashMap<>();

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<f_2> listeners = new CopyOnWriteArrayList<>();
    /**
     * Downloads live only in this map, so they are lost when the process ends, unlike Fetch2,
     * which keeps them in a database.
     */
    private final Map<Integer, e_2> downloads = Collections.synchronizedMap(new HashMap<>());

    /** The manager of one namespace (each download screen has its own). */
    public static synchronized Fetch getInstance(String namespace) {
        return instances.computeIfAbsent(namespace, name -> new Fetch());
    }

    public void addListener(f_2 listener) {
        listeners.add(listener);
    }

    public void removeListener(f_2 listener) {
        listeners.remove(listener);
    }

    public List<e_2> getDownloads() {
        return new ArrayList<>(downloads.values());
    }

    /** Adds the download of url into file (the same url and file are the same download) and queues it. */
    public e_2 enqueue(String url, String file) {
        e_2 download = new e_2((url + file).hashCode(), url, file, System.currentTimeMillis());
        if (downloads.putIfAbsent(download.a, download) != null) {
            return downloads.get(download.a);
        }
        post(null, download, l -> l.b(download), l -> l.d(false, download));
        worker.execute(() -> run(download));
        return download;
    }

    /** delete: takes the download off the list and deletes its file. */
    public void q(int id) {
        e_2 download = downloads.remove(id);
        if (download != null) {
            new File(download.d).delete();
            post(Status.DELETED, download, l -> l.m(download));
        }
    }

    private void run(e_2 download) {
        download.status = Status.DOWNLOADING;
        post(null, download, l -> l.a(download, Collections.emptyList(), 1));
        long start = System.currentTimeMillis();
        try (Response response = client.newCall(new Request.Builder().url(download.c).build()).execute()) {
            if (!response.isSuccessful()) {
                Exception error = new IOException("HTTP " + response.code());
                post(Status.FAILED, download, l -> l.k(download, c_2.REQUEST_NOT_SUCCESSFUL, error));
                return;
            }
            download.total = response.body().contentLength();
            new File(download.d).getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(download.d)) {
                byte[] buffer = new byte[8192];
                for (int read, chunk = 1; (read = in.read(buffer)) != -1 && downloads.containsKey(download.a); chunk++) {
                    out.write(buffer, 0, read);
                    download.h += read;
                    // Progress is reported every 64 chunks of up to 8192 bytes, unlike Fetch2,
                    // which reports on a timed interval.
                    if (chunk % 64 != 0) {
                        continue;
                    }
                    long speed = download.h * 1000 / Math.max(1, System.currentTimeMillis() - start);
                    long eta = download.total < 0 || speed == 0 ? -1 : (download.total - download.h) * 1000 / speed;
                    post(null, download, l -> l.j(download, eta, speed));
                }
            }
        } catch (IOException e) {
            post(Status.FAILED, download, l -> l.k(download, c_2.CONNECTION_FAILED, e));
            return;
        }
        if (!downloads.containsKey(download.a)) {
            return;
        }
        b_2 block = new b_2(download.a, download.h);
        post(Status.COMPLETED, download, l -> l.f(download, block, 1), l -> l.i(download));
    }

    /** On the main thread: the download takes the status (if one is given), then the listeners get the events. */
    @SafeVarargs
    private final void post(Status status, e_2 download, Consumer<f_2>... events) {
        main.post(() -> {
            if (status != null) {
                download.status = status;
            }
            for (Consumer<f_2> event : events) {
                for (f_2 listener : listeners) {
                    event.accept(listener);
                }
            }
        });
    }
}
