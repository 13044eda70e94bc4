package com.appx.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * "Starts the app" on this machine: no emulator, Robolectric runs the activity named by the system property
 * "activity" (default com.appx.core.activity.MainActivity) and this prints its screen as a view tree.
 * The stand-in API server (stubs/server) runs on 127.0.0.1 meanwhile, and the app is pointed at it.
 * Not run by a plain `mvn test` (the name does not end in Test); run it with
 *   mvn -q test -Dtest=LaunchMainActivity [-Dactivity=com.appx.core.activity.CourseActivity]
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchMainActivity {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "com.appx.core.activity.MainActivity");
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        for (int i = 0; i < 50; i++) { // a second for the API's answers
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View v, String indent) {
        String id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
