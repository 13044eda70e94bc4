package app.ui;

import android.app.AlertDialog;
import android.content.Context;

import com.appx.core.R;
import com.appx.core.model.TestAttemptModel;
import com.appx.core.model.TestSubjectiveResultModel;
import com.appx.core.model.TestTitleModel;

import java.util.List;

/**
 * A test-series screen, to which TestSeriesViewModel hands its answers; an attempt shows its score.
 */
public interface TestSeriesListener {
    Context getContext();

    default void setTestSeriesCategories(List<String> categories) {
    }

    default void setTestTitles(List<TestTitleModel> tests) {
    }

    default void setSubjectiveResult(TestSubjectiveResultModel result) {
    }

    /** The score, or that the test has no attempt (null). */
    default void setTestAttempt(TestAttemptModel attempt) {
        Context context = getContext();
        if (context != null) {
            new AlertDialog.Builder(context).setMessage(attempt == null ? context.getString(R.string.test_not_attempted)
                    : context.getString(R.string.test_score, attempt.getScore(), attempt.getTotal())).show();
        }
    }
}
