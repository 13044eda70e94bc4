package app.ui;

/** The extras page: a screen of its own, or a course tab (TabPagerAdapter clears standalone). */
public class ExtrasFragment extends androidx.fragment.app.Fragment {
    public boolean standalone = true;
}
