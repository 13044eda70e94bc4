package app.ui;

/** An exam tab page (TabPagerAdapter). */
public class SampleTestsFragment extends androidx.fragment.app.Fragment {
}
