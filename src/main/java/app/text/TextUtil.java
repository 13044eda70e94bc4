package app.text;

public final class TextUtil {

    private TextUtil() {
    }

    /** The text without its first {@code head} and its last {@code tail} characters. */
    public static String transform(int head, int tail, String text) {
        return text.substring(head, text.length() - tail);
    }
}
