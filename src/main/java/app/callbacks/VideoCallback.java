package app.callbacks;

import java.util.List;

/**
 * Receives the answer to a video-list request (FreeCoursesViewModel): the videos, or none.
 */
public interface VideoCallback {
    void showVideos(List videos);

    void noData();
}
