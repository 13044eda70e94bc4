// Stand-in for Fetch2's FetchListener under its shrunk names (the events X3.Fetch reports).
package X3;

import java.util.List;

import Y3.e_2;
import g4.b_2;

public interface f_2 {
    /** onStarted */
    void a(e_2 download, List blocks, int totalBlocks);

    /** onAdded */
    void b(a_2 download);

    /** onWaitingNetwork */
    void c(a_2 download);

    /** onQueued */
    void d(boolean waitingOnNetwork, a_2 download);

    /** onPaused */
    void e(a_2 download);

    /** onDownloadBlockUpdated */
    void f(e_2 download, b_2 block, int totalBlocks);

    /** onResumed */
    void g(a_2 download);

    /** onCancelled */
    void h(a_2 download);

    /** onCompleted */
    void i(a_2 download);

    /** onProgress: the estimated time left (ms, -1 unknown) and the speed (bytes per second). */
    void j(e_2 download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    /** onError */
    void k(a_2 download, c_2 error, Exception exception);

    /** onRemoved: gone from the download list, its file kept. */
    void l(a_2 download);

    /** onDeleted: gone from the download list with its file. */
    void m(a_2 download);
}
