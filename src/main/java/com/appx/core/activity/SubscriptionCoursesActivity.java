package com.appx.core.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.appx.core.R;

import app.ui.CourseListFragment;

/**
 * The subscribed courses: CourseListFragment with course_subscription on.
 */
public class SubscriptionCoursesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle(R.string.tile_subscription);
        if (savedInstanceState == null) {
            CourseListFragment fragment = new CourseListFragment();
            Bundle args = new Bundle();
            args.putBoolean("course_subscription", true);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        }
    }
}
