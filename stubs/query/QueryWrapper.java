package query;

import android.database.Cursor;
import android.net.Uri;

/** Stand-in for androidx.core's package-private FontProvider.ContentQueryWrapper. */
public interface QueryWrapper {
    /**
     * Unlike androidx's, this query takes no selection, sort order or cancellation signal.
     */
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
