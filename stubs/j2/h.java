// Stand-in for Fetch2's file-path helper (getFileUri): a path with a scheme is parsed, a plain path is a file Uri.
package j2;

import android.net.Uri;

import java.io.File;

public final class h {
    private h() {
    }

    public static Uri q(String path) {
        Uri uri = Uri.parse(path);
        return uri.getScheme() == null ? Uri.fromFile(new File(path)) : uri;
    }
}
