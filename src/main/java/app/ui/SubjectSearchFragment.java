package app.ui;

/**
 * The search screen of the subjects' videos (ClickDispatcher 4 clears its query).
 */
public class SubjectSearchFragment extends SearchScreen {

    public SubjectSearchFragment() {
        super(4);
    }

    // ---- the video downloads: an extracted zip tells the user, and shows its download again ----
    public final unzip.UnzipListener unzipListener = (success, download) -> {
        android.widget.Toast.makeText(context, success ? com.appx.core.R.string.unzip_done
                : com.appx.core.R.string.unzip_failed, android.widget.Toast.LENGTH_SHORT).show();
        downloadAdapter.updateDownload(download);
    };
}
