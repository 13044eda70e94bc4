package app.data.prefs;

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
}
