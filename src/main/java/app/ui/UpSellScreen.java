package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.appx.core.R;
import com.appx.core.activity.CourseDetailActivity;
import com.appx.core.model.CourseModel;
import com.appx.core.viewmodel.CourseViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import dialogs.ActionDialog;

/**
 * A screen that offers a course's add-ons, the other cached courses of its exam, in a dialog whose button
 * opens the course (ClickDispatcher 1, 2, 11).
 */
public class UpSellScreen extends PagerSource {
    public Dialog upSellDialog;
    public List<CourseModel> upSellItems;

    protected CourseModel selectedCourse() {
        return new ViewModelProvider(requireActivity()).get(CourseViewModel.class).getSelectedCourse();
    }

    protected List<CourseModel> addOns(CourseModel course) {
        List<CourseModel> items = new ArrayList<>();
        for (CourseModel item : new ViewModelProvider(requireActivity()).get(CourseViewModel.class).getAllCourse()) {
            if (Objects.equals(course.getExamCategory(), item.getExamCategory()) && !item.getId().equals(course.getId())) {
                items.add(item);
            }
        }
        return items;
    }

    protected static String[] names(List<CourseModel> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getCourseName();
        }
        return names;
    }

    /** Offers all the course's add-ons; the dialog's button runs ClickDispatcher's action. */
    protected void offer(CourseModel course, int action) {
        upSellItems = addOns(course);
        upSellDialog = ActionDialog.show(requireContext(), getString(R.string.upsell_text, TextUtils.join(", ", names(upSellItems))),
                getString(R.string.course_open), d -> new ClickDispatcher(action, this, course));
    }

    /** The course becomes the selected one, and its detail screen opens. */
    public void openCourse(CourseModel course) {
        new ViewModelProvider(requireActivity()).get(CourseViewModel.class).setSelectedCourse(course);
        startActivity(new Intent(requireContext(), CourseDetailActivity.class));
    }
}
