package app.ui;

/** A course tab page (TabPagerAdapter). */
public class PracticeFragment extends androidx.fragment.app.Fragment {
}
