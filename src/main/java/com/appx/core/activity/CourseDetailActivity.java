package com.appx.core.activity;

import androidx.fragment.app.Fragment;

import app.ui.CourseDetailFragment;

/**
 * The selected course's detail screen (CourseDetailFragment), opened by nextActivity(course) and by a
 * course chosen in a category tab.
 */
public class CourseDetailActivity extends ScreenActivity {

    @Override
    protected Fragment screen() {
        return new CourseDetailFragment();
    }
}
