/*
 * Builds on CourseAdapter with the host's loaded list and empties that list after the base
 * constructor receives it. The second constructor then refills it with the given courses.
 */
package com.appx.core.adapter;

import androidx.fragment.app.Fragment;

import com.appx.core.activity.ExampurStyleCourseActivity;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.CourseSelectionListener;

/**
 * The grouped course list: the host's loaded courses, started afresh, grown by appendCourses.
 */
public class GroupedCourseAdapter extends CourseAdapter {

    public GroupedCourseAdapter(ExampurStyleCourseActivity activity, Fragment host, CourseSelectionListener listener, ArrayList loaded) {
        super(activity, host, loaded, listener, false);
        loaded.clear();
    }

    public GroupedCourseAdapter(ExampurStyleCourseActivity activity, Fragment host, CourseSelectionListener listener, List courses, ArrayList loaded) {
        this(activity, host, listener, loaded);
        loaded.addAll(courses);
    }

    /**
     * Inserted rows are announced from the old size: with 10 courses and 5 added, positions 10 to
     * 14 are reported as inserted.
     */
    public void appendCourses(List courses) {
        int start = this.courses.size();
        this.courses.addAll(courses);
        notifyItemRangeInserted(start, courses.size());
    }
}
