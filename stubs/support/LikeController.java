// Stand-in for Facebook share's LikeActionController (share 4.x, not served): its pending dialog and key.
package support;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import sdk.Sdk;

public class LikeController {
    public static String pendingKey;
    public Bundle pendingRequest;

    // ---- MultiTaskHandler's like completion ----
    public String objectId;
    public Object objectType;

    /** Tells the app (local broadcast) what happened to the controller's object. */
    public static void broadcastAction(LikeController controller, String action, Bundle data) {
        Intent intent = new Intent(action);
        if (data != null) {
            intent.putExtras(data);
        }
        intent.putExtra("com.facebook.sdk.LikeActionController.OBJECT_ID", controller.objectId);
        LocalBroadcastManager.getInstance(Sdk.applicationContext).sendBroadcast(intent);
    }
}
