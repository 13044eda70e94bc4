/*
 * A single button that, when the activity's CourseViewModel has a selected course, opens a
 * multi-choice dialog of that course's add-ons. Ticking and unticking keep upSellSelectedItems in
 * step, keyed by course id. The dialog is stored in upSellDialog, and its open button runs
 * ClickDispatcher action 11 with the course.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.appx.core.R;
import com.appx.core.model.CourseModel;

import java.util.List;

/**
 * The add-ons of the selected course, to tick in a dialog whose button opens the course (ClickDispatcher 11).
 */
public class UpSellFragment extends UpSellScreen {
    public ArrayMap<String, CourseModel> upSellSelectedItems;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button view = new Button(requireContext());
        view.setText(R.string.upsell);
        view.setOnClickListener(v -> {
            CourseModel course = selectedCourse();
            if (course == null) {
                return;
            }
            List<CourseModel> items = addOns(course);
            // A fresh map on each tap, so ticks from an earlier dialog do not carry over. The null
            // checked-items array starts every box unticked.
            upSellSelectedItems = new ArrayMap<>();
            AlertDialog dialog = new AlertDialog.Builder(requireContext()).setMultiChoiceItems(names(items), null, (d, which, checked) -> {
                if (checked) {
                    upSellSelectedItems.put(items.get(which).getId(), items.get(which));
                } else {
                    upSellSelectedItems.remove(items.get(which).getId());
                }
            }).setPositiveButton(R.string.course_open, null).show();
            // Set after show, because getButton returns null before the dialog is shown. Replacing
            // the builder's null listener keeps a tap from closing the dialog by itself.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickDispatcher(11, this, course));
            upSellDialog = dialog;
        });
        return view;
    }
}
