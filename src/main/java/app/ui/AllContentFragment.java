package app.ui;

/** A course tab page (TabPagerAdapter). */
public class AllContentFragment extends androidx.fragment.app.Fragment {
}
