package course;

import app.download.RequestSettings;

/** A request: its method and the settings (target) it is sent with. */
public class CourseWrapper {
    public final String method;
    public final RequestSettings target = new RequestSettings();

    public CourseWrapper(String method) {
        this.method = method;
    }
}
