package app.ui;

import android.os.Bundle;

import com.appx.core.activity.ScreenActivity;
import com.appx.core.model.TestTitleModel;

/**
 * The tests' results: a result button shows the score (ClickDispatcher 10); a tap on a test opens its
 * subjective result.
 */
public class TestSeriesResultFragment extends TestSeriesListFragment {

    @Override
    protected int resultAction() {
        return 10;
    }

    @Override
    protected void openTest(TestTitleModel test) {
        testSeriesViewModel.setSelectedTestSubjective(test);
        startActivity(ScreenActivity.intent(context, SubjectiveResultFragment.class, new Bundle()));
    }
}
