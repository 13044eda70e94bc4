// Stand-in for Fetch2's DownloadBlock: the part of a download written so far (the stand-in downloads in one block).
package g4;

public final class b_2 {
    public final int downloadId;
    public final long downloadedBytes;

    public b_2(int downloadId, long downloadedBytes) {
        this.downloadId = downloadId;
        this.downloadedBytes = downloadedBytes;
    }
}
