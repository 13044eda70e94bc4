package app.ui;

/** A course tab page (TabPagerAdapter). */
public class TimetableFragment extends androidx.fragment.app.Fragment {
}
