package app.ui;

/** A course tab page (TabPagerAdapter). */
public class CourseTabFragment extends androidx.fragment.app.Fragment {
}
