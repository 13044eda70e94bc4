// Stand-in for Facebook share's LikeActionController.RequestCompletionCallback.
package likes;

public interface CompletionCallback {
    void onComplete();
}
