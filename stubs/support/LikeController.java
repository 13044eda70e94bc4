// Stand-in for Facebook share's LikeActionController (share 4.x, not served): its pending dialog and key.
package support;

import android.os.Bundle;

public class LikeController {
    public static String pendingKey;
    public Bundle pendingRequest;
}
