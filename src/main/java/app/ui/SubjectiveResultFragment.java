/*
 * Shows one button for the selected subjective test's answer sheet. onAttach stores the host
 * activity, which onCreateView then uses for the title and the button. The button starts disabled
 * while TestSeriesViewModel is asked for the result. setSubjectiveResult, called back with that
 * result, enables the button and attaches the open action only when a response PDF link is
 * present; a null result leaves it disabled.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.R;
import com.appx.core.model.TestSubjectiveResultModel;
import com.appx.core.viewmodel.TestSeriesViewModel;

/**
 * The result of the selected subjective test: once its answer sheet is checked, the button opens it in the
 * PDF viewer (ClickDispatcher 13).
 */
public class SubjectiveResultFragment extends Fragment implements TestSeriesListener {
    public FragmentActivity activity;
    public TestSeriesViewModel viewModel;
    public Button answerSheet;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept because onCreateView runs after onAttach and needs the activity to set the title
        // and build the button.
        activity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
        activity.setTitle(viewModel.getSelectedTestSubjective().getTitle());
        answerSheet = new Button(activity);
        answerSheet.setText(R.string.answer_sheet);
        answerSheet.setEnabled(false);
        viewModel.getSubjectiveResult(this);
        return answerSheet;
    }

    @Override
    public void setSubjectiveResult(TestSubjectiveResultModel result) {
        if (result != null && result.getResponsePdfLink() != null) {
            answerSheet.setEnabled(true);
            answerSheet.setOnClickListener(new ClickDispatcher(13, this, result));
        }
    }
}
