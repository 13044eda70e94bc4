/*
 * Binds each entry of courses into a CourseViewHolder with its title and sub exam category. A row
 * tap calls host.onCourseSelected with that course.
 */
package com.appx.core.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.GoogleDriveCourseActivity;
import com.appx.core.model.GoogleDriveCourseModel;

import java.util.List;

import app.listener.GoogleDriveCourseListener;

/**
 * Google-Drive courses (filled in by its caller); choosing one tells the host.
 */
public class GoogleDriveCourseAdapter extends RecyclerView.Adapter<CourseViewHolder> {
    public String accessKey;
    /**
     * This raw list must hold GoogleDriveCourseModel items and be set before the list is shown,
     * since counting and binding read it directly.
     */
    public List courses;
    public Context context;
    public GoogleDriveCourseListener host;
    public boolean showHeaders;
    public GoogleDriveCourseActivity activity;

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        GoogleDriveCourseModel course = (GoogleDriveCourseModel) courses.get(position);
        // host is read only when the row is tapped, so it must be set by then.
        holder.bind(course.getTitle(), course.getSubExamCategory(), v -> host.onCourseSelected(course));
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }
}
