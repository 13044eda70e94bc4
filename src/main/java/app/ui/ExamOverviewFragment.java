package app.ui;

/** An exam tab page (TabPagerAdapter). */
public class ExamOverviewFragment extends androidx.fragment.app.Fragment {
}
