// Stand-in for androidx.core's FontRequestWorker.TypefaceResult: the typeface, or a status other than 0.
package fonts;

import android.graphics.Typeface;

public final class FontResult {
    public final Typeface result;
    public final int status;

    public FontResult(Typeface result, int status) {
        this.result = result;
        this.status = status;
    }
}
