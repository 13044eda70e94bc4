/*
 * Shows the list handed in through submitList, where DiffUtil compares it with the old list so
 * that only changed rows update. A tap looks up the fragment that owns the row's view and treats
 * it as the CourseSelectionListener.
 */
package com.appx.core.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.appx.core.model.CourseModel;

import java.util.Objects;

import app.callbacks.CourseSelectionListener;

/**
 * The course grid: a ListAdapter that gets its courses through submitList; a tapped course goes to the
 * fragment that shows the grid.
 */
public class CourseGridAdapter extends ListAdapter<CourseModel, CourseViewHolder> {

    /**
     * Rows match by course id and are redrawn only when the name differs, so a change to the exam
     * category alone does not refresh the subtitle.
     */
    private static final DiffUtil.ItemCallback<CourseModel> DIFF = new DiffUtil.ItemCallback<CourseModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull CourseModel a, @NonNull CourseModel b) {
            return Objects.equals(a.getId(), b.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull CourseModel a, @NonNull CourseModel b) {
            return Objects.equals(a.getCourseName(), b.getCourseName());
        }
    };

    public CourseGridAdapter() {
        super(DIFF);
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        CourseModel course = getItem(position);
        // findFragment throws IllegalStateException when no fragment contains v, and the cast
        // fails unless that fragment implements CourseSelectionListener.
        holder.bind(course.getCourseName(), course.getExamCategory(),
                v -> ((CourseSelectionListener) FragmentManager.findFragment(v)).setSelectedCourse(course));
    }
}
