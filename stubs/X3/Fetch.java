// Stand-in for Fetch2's download manager (Fetch2 is not served): downloads over HTTP, one at a time, into the file it is
// given, and reports each step to its listeners on the main thread.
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
import java.util.LinkedHashMap;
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
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "fetch");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<f_2> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, e_2> downloads = Collections.synchronizedMap(new LinkedHashMap<>());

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
        synchronized (downloads) {
            return new ArrayList<>(downloads.values());
        }
    }

    /** Adds a download of url into file (a download of the same url and file is the same one) and queues it. */
    public e_2 enqueue(String url, String file) {
        int id = (url + file).hashCode();
        e_2 existing = downloads.get(id);
        if (existing != null) {
            return existing;
        }
        e_2 download = new e_2(id, url, file, System.currentTimeMillis());
        downloads.put(id, download);
        post(l -> l.b(download));
        queue(download);
        return download;
    }

    public void pause(int id) {
        e_2 download = downloads.get(id);
        if (download != null && (download.status == Status.QUEUED || download.status == Status.DOWNLOADING)) {
            download.status = Status.PAUSED;
            post(l -> l.e(download));
        }
    }

    /** Starts a paused download again from its start. */
    public void resume(int id) {
        e_2 download = downloads.get(id);
        if (download != null && download.status == Status.PAUSED) {
            post(l -> l.g(download));
            queue(download);
        }
    }

    public void cancel(int id) {
        e_2 download = downloads.get(id);
        if (download != null && download.status != Status.COMPLETED) {
            download.status = Status.CANCELLED;
            post(l -> l.h(download));
        }
    }

    /** Takes the download off the list and keeps its file. */
    public void remove(int id) {
        e_2 download = downloads.remove(id);
        if (download != null) {
            download.status = Status.REMOVED;
            post(l -> l.l(download));
        }
    }

    /** delete: takes the download off the list and deletes its file. */
    public void q(int id) {
        e_2 download = downloads.remove(id);
        if (download != null) {
            download.status = Status.DELETED;
            new File(download.d).delete();
            post(l -> l.m(download));
        }
    }

    private void queue(e_2 download) {
        download.status = Status.QUEUED;
        download.h = 0;
        post(l -> l.d(false, download));
        worker.execute(() -> run(download));
    }

    private void run(e_2 download) {
        if (download.status != Status.QUEUED) {
            return;
        }
        download.status = Status.DOWNLOADING;
        post(l -> l.a(download, Collections.emptyList(), 1));
        long start = System.currentTimeMillis();
        long lastReport = 0;
        try (Response response = client.newCall(new Request.Builder().url(download.c).build()).execute()) {
            if (!response.isSuccessful()) {
                fail(download, c_2.REQUEST_NOT_SUCCESSFUL, new IOException("HTTP " + response.code()));
                return;
            }
            download.total = response.body().contentLength();
            File file = new File(download.d);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                fail(download, c_2.WRITE_PERMISSION_DENIED, new IOException("Cannot create " + parent));
                return;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (download.status != Status.DOWNLOADING) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    download.h += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 500) {
                        lastReport = now;
                        long speed = download.h * 1000 / Math.max(1, now - start);
                        long eta = download.total < 0 || speed == 0 ? -1 : (download.total - download.h) * 1000 / speed;
                        post(l -> l.j(download, eta, speed));
                    }
                }
            }
        } catch (IOException e) {
            if (download.status == Status.DOWNLOADING) {
                fail(download, c_2.CONNECTION_FAILED, e);
            }
            return;
        }
        if (download.status != Status.DOWNLOADING) {
            return;
        }
        download.total = download.h;
        b_2 block = new b_2(download.a, download.h);
        post(Status.COMPLETED, download, l -> l.f(download, block, 1), l -> l.i(download));
    }

    private void fail(e_2 download, c_2 error, Exception exception) {
        post(Status.FAILED, download, l -> l.k(download, error, exception));
    }

    private void post(Consumer<f_2> event) {
        post(null, null, event);
    }

    /** On the main thread: the download takes the status (if any), then the listeners get the events. */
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
