package app.callbacks;

import com.appx.core.model.CourseModel;

/**
 * Told by the course adapters which course the user chose.
 */
public interface CourseSelectionListener {
    void setSelectedCourse(CourseModel course);
}
