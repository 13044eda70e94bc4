package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.R;
import com.appx.core.model.CourseModel;
import com.appx.core.viewmodel.CourseViewModel;

import app.data.prefs.AppSettings;
import app.ui.CourseListFragment;
import app.ui.InstructorCoursesFragment;

/**
 * A course list titled by the extra title, its extras being the list's arguments; extra classid: a
 * class's courses, instructor_id: an instructor's. Grouped courses go to ExampurStyleCourseActivity.
 * The menu opens the Drive courses and the chosen course's instructor's courses.
 */
public class CourseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppSettings.isGroupedCoursesEnabled() && !(this instanceof ExampurStyleCourseActivity)) {
            startActivity(new Intent(getIntent()).setClass(this, ExampurStyleCourseActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        if (getIntent().hasExtra("title")) {
            setTitle(getIntent().getStringExtra("title"));
        }
        if (savedInstanceState == null) {
            Fragment fragment;
            if (getIntent().hasExtra("instructor_id")) {
                fragment = new InstructorCoursesFragment();
            } else if (getIntent().hasExtra("classid")) {
                fragment = new CourseListFragment(getIntent().getIntExtra("classid", -1));
            } else {
                fragment = new CourseListFragment();
            }
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, R.string.drive_courses);
        menu.add(0, 2, 0, R.string.instructor_courses);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            startActivity(new Intent(this, GoogleDriveCourseActivity.class).putExtra("sub_category", "All"));
        } else {
            CourseModel course = new ViewModelProvider(this).get(CourseViewModel.class).getSelectedCourse();
            startActivity(new Intent(this, CourseActivity.class).putExtra("title", getString(R.string.instructor_courses))
                    .putExtra("instructor_id", course == null ? null : course.getInstructorId()));
        }
        return true;
    }
}
