package app.ui;

/** A course tab page (TabPagerAdapter). */
public class NotesFragment extends androidx.fragment.app.Fragment {
}
