// Stand-in for facebook-login's StartActivityDelegate (the Facebook SDK is a sign-in service: not rebuilt here).
package y2;

import android.app.Activity;
import android.content.Intent;

public interface C_2 {

    /** The activity that starts the login screens. */
    Activity a();

    void startActivityForResult(Intent intent, int requestCode);
}
