// Stand-in for the Facebook SDK's login progress listener (sign-in service, not rebuilt): the view that shows progress.
package app.auth;

import android.view.View;

public class ProgressListener {

    public final View progressView;

    public ProgressListener(View progressView) {
        this.progressView = progressView;
    }
}
