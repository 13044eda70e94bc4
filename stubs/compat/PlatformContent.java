package compat;

import android.view.ContentInfo;

/** Stand-in for androidx.core's ContentInfoCompat.Compat31Impl (package-private): wraps the platform ContentInfo. */
public class PlatformContent {
    public final ContentInfo info;

    public PlatformContent(ContentInfo info) {
        this.info = info;
    }
}
