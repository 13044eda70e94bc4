// Stand-in for the values the Facebook SDK's ActivityLifecycleTracker hands its pause task: the time and the activity.
package i2;

public class c_2 {
    public final Long a;
    public final String b;

    public c_2(Long time, String activityName) {
        this.a = time;
        this.b = activityName;
    }
}
