package I6;

import logging.ErrorLogger;

/**
 * The app's debug logger under its shrunk name (the shrinker dropped most arguments): hands on to ErrorLogger.
 */
public final class a_2 {
    private a_2() {
    }

    public static void c() {
        ErrorLogger.log();
    }

    public static void c(int value) {
        ErrorLogger.log(value);
    }
}
