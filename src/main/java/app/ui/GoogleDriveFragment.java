/*
 * Builds, in code, a vertical layout holding two buttons. The first calls offer with kind 2 for
 * the course returned by selectedCourse, and does nothing when that is null. The second shows an
 * ActionDialog whose action creates a ClickDispatcher of kind 0 for this fragment and the dialog.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.appx.core.R;

import dialogs.ActionDialog;

/**
 * The selected course on Google Drive: opening it offers its add-ons first (ClickDispatcher 2), and the
 * link dialog opens the app's link in the browser (ClickDispatcher 0).
 */
public class GoogleDriveFragment extends UpSellScreen {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(requireContext());
        view.setOrientation(LinearLayout.VERTICAL);
        Button open = new Button(requireContext());
        open.setText(R.string.course_open);
        open.setOnClickListener(v -> {
            // The selected course is checked when the button is clicked, so a course selected
            // after the view was built is still used.
            if (selectedCourse() != null) {
                offer(selectedCourse(), 2);
            }
        });
        Button link = new Button(requireContext());
        link.setText(R.string.open_link);
        link.setOnClickListener(v -> ActionDialog.show(requireContext(), getString(R.string.open_link_text),
                getString(R.string.open), d -> new ClickDispatcher(0, this, d)));
        view.addView(open);
        view.addView(link);
        return view;
    }
}
