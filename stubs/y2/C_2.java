// Stand-in for the Facebook login SDK's activity-start delegate (a sign-in service, not rebuilt here).
package y2;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the login activity for a result from an activity or a fragment. {@code a()} is the activity context.
 */
public interface C_2 {
    Activity a();

    void startActivityForResult(Intent intent, int requestCode);
}
