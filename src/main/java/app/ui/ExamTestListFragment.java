package app.ui;

/** An exam tab page (TabPagerAdapter). */
public class ExamTestListFragment extends androidx.fragment.app.Fragment {
}
