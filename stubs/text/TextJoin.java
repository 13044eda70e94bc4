package text;

/** Stand-in for a string concatenation that the shrinker outlined. */
public final class TextJoin {

    public static String join(String first, String second) {
        return first + second;
    }
}
