/*
 * Hosts CourseListFragment with a single argument, course_subscription set to true; unlike
 * ScreenActivity's default, the intent's extras are not passed on.
 */
package com.appx.core.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.CourseListFragment;

/**
 * The subscribed courses: CourseListFragment with course_subscription on.
 */
public class SubscriptionCoursesActivity extends ScreenActivity {

    @Override
    protected Fragment screen() {
        CourseListFragment fragment = new CourseListFragment();
        Bundle args = new Bundle();
        args.putBoolean("course_subscription", true);
        fragment.setArguments(args);
        return fragment;
    }
}
