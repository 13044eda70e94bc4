// Stand-in for the Facebook SDK's user settings manager under the name MultiTaskHandler uses; its auto-log setting is sdk.UserSettings'.
package sdkcore;

import java.util.concurrent.atomic.AtomicBoolean;

import sdk.UserSettings;

public final class UserPrefs {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final Setting autoLogEvents = new Setting();

    private UserPrefs() {
    }

    public static void ensureLoaded() {
        initialized.set(true);
    }

    public static final class Setting {
        public boolean isEnabled() {
            return UserSettings.isAutoLogEnabled();
        }
    }
}
