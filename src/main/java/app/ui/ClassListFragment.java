package app.ui;

/** A course tab page listing classes (TabPagerAdapter); the two class-list tabs differ in variant. */
public class ClassListFragment extends androidx.fragment.app.Fragment {
    public boolean variant, embedded, folderCourse;
    public String courseId;

    public static ClassListFragment newInstance(boolean variant, boolean embedded, boolean folderCourse, String courseId) {
        ClassListFragment fragment = new ClassListFragment();
        fragment.variant = variant;
        fragment.embedded = embedded;
        fragment.folderCourse = folderCourse;
        fragment.courseId = courseId;
        return fragment;
    }
}
