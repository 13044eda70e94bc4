/*
 * Lists tests as rows, each a title plus a result button, inside a scroll view. onCreateView
 * builds the empty column and asks TestSeriesViewModel for the titles, passing the optional
 * category argument. The view model answers through setTestTitles, which appends one row per test.
 * Subclasses change behaviour through two hooks: resultAction picks the ClickDispatcher action for
 * the result button, and openTest decides what a tap on a title does.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.R;
import com.appx.core.activity.ScreenActivity;
import com.appx.core.model.TestTitleModel;
import com.appx.core.viewmodel.TestSeriesViewModel;
import com.google.gson.Gson;

import java.util.List;

/**
 * The tests of the category in the argument "category" (none: all tests). A tap on a test opens it; its
 * result button runs ClickDispatcher's action for the screen (9 here).
 */
public class TestSeriesListFragment extends Fragment implements TestSeriesListener {
    public TestSeriesViewModel testSeriesViewModel;
    public Context context;
    public LinearLayout list;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored on attach because every view built here uses this context, including rows added
        // later in setTestTitles.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView view = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        view.addView(list);
        testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
        // A fragment created without arguments passes a null category, which the view model
        // receives unchanged.
        testSeriesViewModel.getTestTitles(this, getArguments() == null ? null : getArguments().getString("category"));
        return view;
    }

    @Override
    public void setTestTitles(List<TestTitleModel> tests) {
        // The null check sits in the loop condition, so a null list adds no rows. Rows are added
        // to the existing column without clearing it first.
        for (int i = 0; tests != null && i < tests.size(); i++) {
            TestTitleModel test = tests.get(i);
            TextView title = new TextView(context);
            title.setText(test.getTitle());
            title.setOnClickListener(v -> openTest(test));
            Button result = new Button(context);
            result.setText(R.string.test_result);
            result.setOnClickListener(new ClickDispatcher(resultAction(), test, this));
            LinearLayout row = new LinearLayout(context);
            // Width 0 with weight 1 and height -2 (wrap content) makes the title take all the row
            // width that the result button leaves.
            row.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
            row.addView(result);
            list.addView(row);
        }
    }

    protected int resultAction() {
        return 9;
    }

    /** Opens the test to answer it. */
    protected void openTest(TestTitleModel test) {
        Bundle args = new Bundle();
        args.putString("test", new Gson().toJson(test));
        startActivity(ScreenActivity.intent(context, TestSeriesDialogFragment.class, args));
    }
}
