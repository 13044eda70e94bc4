package com.appx.core.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.ExampurStyleCourseActivity;
import com.appx.core.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.CourseSelectionListener;

/**
 * The grouped course list: the host's loaded courses, started afresh, grown by appendCourses.
 */
public class GroupedCourseAdapter extends RecyclerView.Adapter<CourseViewHolder> {
    private final CourseSelectionListener listener;
    private final ArrayList<CourseModel> loaded;

    public GroupedCourseAdapter(ExampurStyleCourseActivity activity, Fragment host, CourseSelectionListener listener, ArrayList loaded) {
        this.listener = listener;
        this.loaded = loaded;
        loaded.clear();
    }

    public GroupedCourseAdapter(ExampurStyleCourseActivity activity, Fragment host, CourseSelectionListener listener, List courses, ArrayList loaded) {
        this(activity, host, listener, loaded);
        loaded.addAll(courses);
    }

    public void appendCourses(List courses) {
        int start = loaded.size();
        loaded.addAll(courses);
        notifyItemRangeInserted(start, courses.size());
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        CourseModel course = loaded.get(position);
        holder.bind(course.getCourseName(), course.getExamCategory(), v -> listener.setSelectedCourse(course));
    }

    @Override
    public int getItemCount() {
        return loaded.size();
    }
}
