package app.data.prefs;

import java.util.List;

/**
 * The app's configuration, as read by AppSettings from assets/settings.json (Gson, names as in the
 * file).
 */
public class AppConfig {
    /** The REST API's base URL; the system property "api.url" overrides it. */
    public String API_URL;
    public String ACCESS_KEY;
    /** The course filter that CourseListFragment.filterCourses uses when its own filter is empty. */
    public String DEFAULT_COURSE_FILTER;
    /** "1": the all-courses list shows ten courses at a time (grouped list). */
    public String GROUPED_COURSES;
    /** "1": course lists use the grid adapter. */
    public String COURSE_GRID;
    /** The YouTube API keys, tried in this order until one passes the player's check. */
    public List<String> YOUTUBE_API_KEYS;

    /** "1": the profile shows the Aadhaar verification part. */
    public String SHOW_AADHAAR;


    // ---- settings rows (CommonViewModel.getSocialLinks) ----
    public java.util.List<String> SOCIAL_LINKS;


    /** The course screens' settings ("course"). */
    public CourseConfig course = new CourseConfig();

    public CourseConfig getCourse() {
        return course;
    }

    public static class CourseConfig {
        /** "1": RecordedFragment lists the subjects; else a three-column grid. */
        public String LIST_VIEW_IN_RECORDED_TAB;

        public String getLIST_VIEW_IN_RECORDED_TAB() {
            return LIST_VIEW_IN_RECORDED_TAB;
    }
    }


    /** Study-material settings. */
    public StudyMaterialConfig STUDY_MATERIAL;

    public StudyMaterialConfig getStudyMaterial() {
        return STUDY_MATERIAL;
    }

    public static class StudyMaterialConfig {
        /** "1": external books (study material of type "4") show as a two-column grid. */
        public String GRID_LAYOUT_IN_EXTERNAL_BOOKS;

        public String getGRID_LAYOUT_IN_EXTERNAL_BOOKS() {
            return GRID_LAYOUT_IN_EXTERNAL_BOOKS;
        }
    }

    // ---- the purchase notification (PurchaseNotificationSender); relative: on the API server ----
    public String PURCHASE_NOTIFICATION_URL;

    /** The address that the link dialog opens in the browser (ClickDispatcher 0); absent: none. */
    public String URL;
}
