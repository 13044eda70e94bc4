package app.youtube;

/**
 * The YouTube API key in use: set once a key has passed the player's check.
 */
public final class YoutubeConfig {
    public static String apiKey;

    private YoutubeConfig() {
    }
}
