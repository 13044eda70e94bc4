package app.callbacks;

/**
 * Told by TestSeriesViewModel how posting the offline test form ended: the server's message, or
 * null when the server could not be reached.
 */
public interface OfflineTestFormCallback {
    void onOfflineTestFormPosted(String message);
}
