package app.callbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * What CourseViewModel reports to a course list screen.
 */
public interface CourseListCallback {
    void onListUpdated(ArrayList list);

    void hideDialog();

    void onCourseListLoaded(List list);

    void setCourseSubs(List list);

    void setCourses(List list);

    void setLayoutForNoConnection();
}
