package app.ui;

/** The test-series page of the test-series and exam tabs (TabPagerAdapter); the exam tabs give it type 0. */
public class TestSeriesFragment extends TestSeriesListFragment {
    public int type = -1;

    public TestSeriesFragment() {
    }

    public TestSeriesFragment(int type) {
        this.type = type;
    }

    /** The test series tab: all tests, each with its result button (ClickDispatcher 8). */
    @Override
    protected int resultAction() {
        return 8;
    }
}
