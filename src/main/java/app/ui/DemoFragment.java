package app.ui;

/** A course tab page (TabPagerAdapter). */
public class DemoFragment extends androidx.fragment.app.Fragment {
}
