package com.appx.core.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.viewmodel.CourseViewModel;

import app.ui.CourseListFragment2;

/**
 * The Drive courses of the extra category, narrowed to the extra sub_category ("All": all): it fetches
 * them into its CourseViewModel, which CourseListFragment2 observes.
 */
public class GoogleDriveCourseActivity extends ScreenActivity {

    @Override
    protected Fragment screen() {
        String category = getIntent().hasExtra("category") ? getIntent().getStringExtra("category") : "";
        String subCategory = getIntent().hasExtra("sub_category") ? getIntent().getStringExtra("sub_category") : "All";
        CourseListFragment2 fragment = new CourseListFragment2();
        Bundle args = new Bundle();
        args.putString("category", category);
        args.putString("sub_category", subCategory);
        fragment.setArguments(args);
        new ViewModelProvider(this).get(CourseViewModel.class).fetchGDCourses(fragment, category);
        return fragment;
    }
}
