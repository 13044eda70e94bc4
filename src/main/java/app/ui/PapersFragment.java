package app.ui;

/** A course tab page (TabPagerAdapter). */
public class PapersFragment extends androidx.fragment.app.Fragment {
}
