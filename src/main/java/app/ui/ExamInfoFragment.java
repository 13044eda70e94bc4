package app.ui;

/** An exam tab page (TabPagerAdapter). */
public class ExamInfoFragment extends androidx.fragment.app.Fragment {
}
