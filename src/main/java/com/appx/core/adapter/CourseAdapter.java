/*
 * Binds each course's name and exam category into a CourseViewHolder row and hands the tapped
 * course to the CourseSelectionListener given at construction. Only the list and the listener are
 * kept; the activity, host fragment and subscriptionsOnly flag are taken but not stored.
 */
package com.appx.core.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.CourseModel;

import java.util.List;

import app.callbacks.CourseSelectionListener;

/**
 * A plain course list; choosing a course tells the selection listener.
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseViewHolder> {
    protected final List<CourseModel> courses;
    private final CourseSelectionListener listener;

    /**
     * The raw List is stored unchecked as List<CourseModel>; an element that is not a course fails
     * with ClassCastException when its row is bound.
     */
    public CourseAdapter(FragmentActivity activity, Fragment host, List courses, CourseSelectionListener listener, boolean subscriptionsOnly) {
        this.courses = courses;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        CourseModel course = courses.get(position);
        holder.bind(course.getCourseName(), course.getExamCategory(), v -> listener.setSelectedCourse(course));
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }
}
