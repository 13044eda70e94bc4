package app.ui;

/** An exam page (TabPagerAdapter). */
public class ExamSectionFragment extends androidx.fragment.app.Fragment {
}
