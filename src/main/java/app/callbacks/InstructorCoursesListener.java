package app.callbacks;

import java.util.List;

/**
 * Gets an instructor's courses from CourseViewModel: the list, empty when none or on failure.
 */
public interface InstructorCoursesListener {
    void setInstructorCourses(List list);
}
