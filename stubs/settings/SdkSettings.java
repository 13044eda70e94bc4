// Stand-in for the Facebook SDK's context (FacebookSdk): the application context, set when the SDK starts.
package settings;

import android.content.Context;

public final class SdkSettings {
    public static Context appContext;
}
