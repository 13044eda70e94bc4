package app.ui;

/** A course tab page (TabPagerAdapter). */
public class QuizFragment extends androidx.fragment.app.Fragment {
}
