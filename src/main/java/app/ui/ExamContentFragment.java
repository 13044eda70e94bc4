package app.ui;

/** An exam page (TabPagerAdapter). */
public class ExamContentFragment extends androidx.fragment.app.Fragment {
}
