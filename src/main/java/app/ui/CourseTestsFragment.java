package app.ui;

/** A course tab page (TabPagerAdapter). */
public class CourseTestsFragment extends androidx.fragment.app.Fragment {
}
