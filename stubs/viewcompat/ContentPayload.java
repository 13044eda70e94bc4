package viewcompat;

import compat.PlatformContent;

/** Stand-in for androidx.core's ContentInfoCompat, whose constructor is package-private: the received content. */
public class ContentPayload {
    public final PlatformContent compat;

    public ContentPayload(PlatformContent compat) {
        this.compat = compat;
    }
}
