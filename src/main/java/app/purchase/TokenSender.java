package app.purchase;

/** Receives the outcome of {@link FcmTokenLoader#load}, on the main thread. */
public interface TokenSender {

    void sendToken(String token);

    void onError(Exception e);
}
