package app.ui;

/** An exam page (TabPagerAdapter). */
public class ExamMediaFragment extends androidx.fragment.app.Fragment {
}
