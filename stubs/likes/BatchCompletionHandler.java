// Stand-in for Facebook share's publish-like batch callback: once the batch has run, the controller's listeners are told.
package likes;

import app.download.MultiTaskHandler;
import sdkcore.RequestBatch;
import support.LikeController;

public class BatchCompletionHandler implements RequestBatch.Callback {
    private final LikeObjectRequest request;

    public BatchCompletionHandler(MultiTaskHandler owner, LikeObjectRequest request) {
        this.request = request;
    }

    @Override
    public void onBatchCompleted(RequestBatch batch) {
        LikeController.broadcastAction(request.controller, "com.facebook.sdk.LikeActionController.UPDATED", null);
    }
}
