/*
 * Shows one exam category's courses as a plain list and turns a tap on a course into a course
 * selection. The constructor stores the category in the arguments under "exam_category".
 * onCreateView reads it back and asks the activity-scoped CourseViewModel for that category's
 * courses. setSelectedCourse, called back through CourseSelectionListener, writes the chosen
 * course into the same view model before it starts CourseDetailActivity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.CourseDetailActivity;
import com.appx.core.adapter.CourseAdapter;
import com.appx.core.model.CourseModel;
import com.appx.core.viewmodel.CourseViewModel;

import app.callbacks.CourseSelectionListener;

/**
 * A category tab of CategoryTabsFragment: the cached courses of one exam category (argument
 * exam_category). A chosen course becomes the selected course and opens its detail screen.
 */
public class CourseCategory extends Fragment implements CourseSelectionListener {
    private CourseViewModel viewModel;

    public CourseCategory() {
    }

    /**
     * The category lives in the arguments rather than a field, so it survives the system
     * recreating the fragment through the empty constructor.
     */
    public CourseCategory(String examCategory) {
        Bundle args = new Bundle();
        args.putString("exam_category", examCategory);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the activity, so CategoryTabsFragment and every category tab share this model
        // and its selected course.
        viewModel = new ViewModelProvider(requireActivity()).get(CourseViewModel.class);
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new CourseAdapter(requireActivity(), this,
                viewModel.getCategoryCourses(requireArguments().getString("exam_category")), this, false));
        return list;
    }

    @Override
    public void setSelectedCourse(CourseModel course) {
        // The selection is stored before the new activity starts, so it is already in the shared
        // model when the detail screen comes up.
        viewModel.setSelectedCourse(course);
        startActivity(new Intent(getActivity(), CourseDetailActivity.class));
    }
}
