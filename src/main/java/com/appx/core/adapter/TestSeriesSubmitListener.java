package com.appx.core.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.appx.core.R;

import app.ui.ClickDispatcher;
import app.ui.TestSeriesDialogFragment;

/**
 * Submits a test's options dialog: the chosen option and the remark become the answer, then ClickDispatcher
 * action kind (6) closes the dialog and submits the test; without a choice it asks for one.
 */
public final class TestSeriesSubmitListener implements View.OnClickListener {
    public final TestSeriesDialogFragment fragment;
    public final Boolean[] selected;
    public final EditText remark;
    public final Dialog dialog;
    public final int kind;

    public TestSeriesSubmitListener(TestSeriesDialogFragment fragment, Boolean[] selected, EditText remark, Dialog dialog, int kind) {
        this.fragment = fragment;
        this.selected = selected;
        this.remark = remark;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!selected[0]) {
            Toast.makeText(fragment.requireContext(), R.string.choose_option, Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.viewModel.setQuizAnswer(fragment.filterText, remark.getText().toString());
        new ClickDispatcher(kind, fragment, dialog).onClick(view);
    }
}
