// Stand-in for Fetch2's DownloadInfo: a = id, c = url, d = file path, h = bytes downloaded, x = when it was added
// (ms), with its total size and status.
package Y3;

import X3.a_2;

public class e_2 implements a_2 {
    public enum Status { QUEUED, DOWNLOADING, COMPLETED, FAILED, DELETED }

    public final int a;
    public final String c;
    public final String d;
    public volatile long h;
    public final long x;
    public volatile long total = -1;
    public volatile Status status = Status.QUEUED;

    public e_2(int id, String url, String file, long created) {
        this.a = id;
        this.c = url;
        this.d = file;
        this.x = created;
    }

    @Override
    public String toString() {
        return "Download " + a + " " + c + " " + status;
    }
}
