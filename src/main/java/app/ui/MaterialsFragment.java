package app.ui;

/** A course tab page (TabPagerAdapter). */
public class MaterialsFragment extends androidx.fragment.app.Fragment {
}
