package sdk;

/** Stand-in for the Facebook SDK's user settings: whether app events are logged automatically (on by default). */
public final class UserSettings {
    public static volatile boolean autoLogEnabled = true;

    public static boolean isAutoLogEnabled() {
        return autoLogEnabled;
    }
}
