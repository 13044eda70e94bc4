package com.appx.core.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.R;
import com.appx.core.viewmodel.CourseViewModel;

import app.ui.CourseListFragment2;

/**
 * The Drive courses of the extra category, narrowed to the extra sub_category ("All": all): it fetches
 * them into its CourseViewModel, which CourseListFragment2 observes.
 */
public class GoogleDriveCourseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle(R.string.drive_courses);
        String category = getIntent().hasExtra("category") ? getIntent().getStringExtra("category") : "";
        String subCategory = getIntent().hasExtra("sub_category") ? getIntent().getStringExtra("sub_category") : "All";
        if (savedInstanceState == null) {
            CourseListFragment2 fragment = new CourseListFragment2();
            Bundle args = new Bundle();
            args.putString("category", category);
            args.putString("sub_category", subCategory);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
            new ViewModelProvider(this).get(CourseViewModel.class).fetchGDCourses(fragment, category);
        }
    }
}
