// Stand-in for Fetch2's FetchListener under its shrunk names: a started, b added, c waiting for network, d queued,
// e paused, f block updated, g resumed, h cancelled, i completed, j progress (eta ms, bytes/s), k error, l removed, m deleted.
package X3;

import java.util.List;

import Y3.e_2;
import g4.b_2;

public interface f_2 {
    void a(e_2 download, List blocks, int totalBlocks);

    void b(a_2 download);

    void c(a_2 download);

    void d(boolean waitingOnNetwork, a_2 download);

    void e(a_2 download);

    void f(e_2 download, b_2 block, int totalBlocks);

    void g(a_2 download);

    void h(a_2 download);

    void i(a_2 download);

    void j(e_2 download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void k(a_2 download, c_2 error, Exception exception);

    void l(a_2 download);

    void m(a_2 download);
}
