/*
 * Shows each course of the given list as a text row with its name; the caller's list becomes items
 * without a copy.
 */
package com.appx.core.adapter;

import com.appx.core.model.CourseModel;

import java.util.List;

/**
 * The recent courses of RecentListFragment, by name.
 */
public class RecentAdapter extends TextRowAdapter {

    public RecentAdapter(List<CourseModel> courses) {
        items = courses;
    }

    @Override
    protected String text(Object item) {
        return ((CourseModel) item).getCourseName();
    }
}
