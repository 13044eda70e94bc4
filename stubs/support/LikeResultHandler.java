// Stand-in for Facebook share's handling of the Like dialog's activity result: keeps the result's extras.
package support;

import android.content.Intent;
import android.os.Bundle;

public final class LikeResultHandler {
    public static Bundle lastResult;

    public static void handleResult(Intent data) {
        lastResult = data.getExtras();
    }
}
