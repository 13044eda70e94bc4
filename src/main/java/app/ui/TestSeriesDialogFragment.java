/*
 * Screen for answering one test, passed in as a JSON argument. onCreateView decodes the test,
 * hands it to TestSeriesViewModel, and builds a column with the test's title, an answer button and
 * a submit button. The submit button first asks for confirmation in an ActionDialog; the dialog's
 * action creates the submit dispatcher. submittedAttempt is observed for the view's lifetime, so
 * each new attempt appears in the listener's default score dialog.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.R;
import com.appx.core.model.TestTitleModel;
import com.appx.core.viewmodel.TestSeriesViewModel;
import com.google.gson.Gson;

import dialogs.ActionDialog;

/**
 * A test (argument "test", as JSON) to answer: its options dialog takes the answer as a filter choice
 * (ClickDispatcher 5), and the submit dialog submits it (ClickDispatcher 6); the scored attempt is shown.
 */
public class TestSeriesDialogFragment extends FilterFragment implements TestSeriesListener {
    public TestSeriesViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the "test" string that TestSeriesListFragment.openTest writes with Gson.
        // requireArguments throws if the fragment was created without arguments.
        TestTitleModel test = new Gson().fromJson(requireArguments().getString("test"), TestTitleModel.class);
        viewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
        viewModel.setQuizTest(test);
        LinearLayout view = new LinearLayout(requireContext());
        view.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(requireContext());
        title.setText(test.getTitle());
        Button answer = new Button(requireContext());
        answer.setText(R.string.quiz_answer);
        answer.setOnClickListener(new ClickDispatcher(5, this, ContextCompat.getDrawable(requireContext(), android.R.drawable.radiobutton_off_background)));
        Button submit = new Button(requireContext());
        submit.setText(R.string.submit_test);
        submit.setOnClickListener(v -> ActionDialog.show(requireContext(), getString(R.string.quiz_submit_confirm),
                getString(R.string.submit_test), d -> new ClickDispatcher(6, this, d)));
        view.addView(title);
        view.addView(answer);
        view.addView(submit);
        // Uses the view lifecycle owner, so the observer is removed when the view is destroyed and
        // is not registered twice when the view is recreated.
        viewModel.submittedAttempt.observe(getViewLifecycleOwner(), this::setTestAttempt);
        return view;
    }
}
