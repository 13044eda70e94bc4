package app.ui;

/** An exam tab page (TabPagerAdapter). */
public class TestCategoryFragment extends androidx.fragment.app.Fragment {
}
