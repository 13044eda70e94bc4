// Stand-in for Facebook share's PublishLikeRequestWrapper: the Graph request that likes an object (POST me/og.likes).
package likes;

import android.os.Bundle;

import b2.s_2;
import support.LikeController;

public class LikeObjectRequest {
    public final LikeController controller;
    public final s_2 request;

    public LikeObjectRequest(LikeController controller, String objectId, Object objectType) {
        this.controller = controller;
        Bundle parameters = new Bundle();
        parameters.putString("object", objectId);
        request = s_2.l(null, "me/og.likes", null, null);
        request.e = parameters;
    }
}
