/*
 * Shows an instructor's courses and lets the user search within them. onViewCreated reads
 * instructor_id, wires the search and clear buttons to InstructorCourseClickListener kinds 0 and
 * 1, and requests the full list. searchCourses requests a filtered list using the trimmed search
 * text. Both requests report back through setInstructorCourses. It hides the loading view,
 * switches between the course list and the no-result layout, and installs a fresh adapter whose
 * selections go to the view model.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.appx.core.adapter.CourseAdapter;
import com.appx.core.viewmodel.CourseViewModel;

import java.util.List;

import app.callbacks.InstructorCoursesListener;
import app.databinding.InstructorCoursesBinding;

/**
 * An instructor's courses (argument instructor_id) with a search box (InstructorCourseClickListener).
 */
public class InstructorCoursesFragment extends PagerSource implements InstructorCoursesListener {

    public InstructorCoursesBinding binding;
    public CourseViewModel viewModel;
    public String instructorId;
    public View loadingView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = InstructorCoursesBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, unlike CourseCategory's activity-scoped model, so selections
        // made here stay in this fragment's model.
        viewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        // Missing arguments give a null instructor id, which is passed on unchanged.
        instructorId = getArguments() == null ? null : getArguments().getString("instructor_id");
        loadingView = binding.loadingView;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.searchButton.setOnClickListener(new InstructorCourseClickListener(this, 0));
        binding.clearButton.setOnClickListener(new InstructorCourseClickListener(this, 1));
        viewModel.getInstructorCourses(this, instructorId);
    }

    public void searchCourses() {
        loadingView.setVisibility(View.VISIBLE);
        // Whitespace is trimmed, so "  maths " is sent as "maths".
        viewModel.searchInstructorCourses(this, instructorId, binding.searchEditText.getText().toString().trim());
    }

    @Override
    public void setInstructorCourses(List list) {
        loadingView.setVisibility(View.GONE);
        // An empty list shows only the no-result layout, and a non-empty one shows only the
        // courses.
        boolean empty = list.isEmpty();
        binding.coursesLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.noResultLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        // A new adapter is set on every result, including an empty one, so old rows never remain.
        binding.recyclerView.setAdapter(new CourseAdapter(getActivity(), this, list, viewModel::setSelectedCourse, false));
    }
}
