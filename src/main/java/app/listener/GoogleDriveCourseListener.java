package app.listener;

import com.appx.core.model.GoogleDriveCourseModel;

import java.util.List;

/**
 * A Google-Drive course screen: CourseViewModel reports the fetch to it, its adapter the choice.
 */
public interface GoogleDriveCourseListener {
    void onRetry();

    void setLayoutForNoConnection();

    void onCourseSelected(GoogleDriveCourseModel course);

    void onItemsLoaded(List items);
}
