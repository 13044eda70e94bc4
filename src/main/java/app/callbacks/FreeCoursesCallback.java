package app.callbacks;

import java.util.List;

/**
 * A free-courses screen's list callbacks (free and purchased lists).
 */
public interface FreeCoursesCallback {
    void onFreeListLoaded(List list);

    void onPurchasedListLoaded(List list);
}
