package app.ui;

/** The test-series page of the test-series and exam tabs (TabPagerAdapter); the exam tabs give it type 0. */
public class TestSeriesFragment extends androidx.fragment.app.Fragment {
    public int type = -1;

    public TestSeriesFragment() {
    }

    public TestSeriesFragment(int type) {
        this.type = type;
    }
}
