package app.ui;

/** An exam page (TabPagerAdapter). */
public class ExamHomeFragment extends androidx.fragment.app.Fragment {
}
