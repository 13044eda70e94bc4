// Stand-in for Facebook share's LikeActionController.CreationCallback.
package support;

import com.facebook.FacebookException;

public interface ControllerCallback {
    void onCompleted(LikeController controller, FacebookException error);
}
