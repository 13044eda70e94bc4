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
import app.ui.CourseFragment;
import app.ui.CourseListFragment;
import app.ui.InstructorCoursesFragment;

/**
 * A course list titled by the extra title, its extras being the list's arguments; extra classid: a
 * class's courses, instructor_id: an instructor's. Grouped courses go to ExampurStyleCourseActivity.
 * The menu opens the Drive courses, the chosen course's instructor's courses and its card.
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
        menu.add(0, MENU_COURSE_CARD, 0, R.string.course_card);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            startActivity(new Intent(this, GoogleDriveCourseActivity.class).putExtra("sub_category", "All"));
        } else if (item.getItemId() == MENU_COURSE_CARD) {
            showCourseCard();
        } else {
            CourseModel course = new ViewModelProvider(this).get(CourseViewModel.class).getSelectedCourse();
            startActivity(new Intent(this, CourseActivity.class).putExtra("title", getString(R.string.instructor_courses))
                    .putExtra("instructor_id", course == null ? null : course.getInstructorId()));
        }
        return true;
    }
    // ---- the course card (CourseFragment, CourseClickListener) ----

    public static final int MENU_COURSE_CARD = 3;

    /** Shows the card of the chosen course, if any, over the list. */
    private void showCourseCard() {
        CourseModel course = new ViewModelProvider(this).get(CourseViewModel.class).getSelectedCourse();
        if (course != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, CourseFragment.newInstance(course))
                    .addToBackStack(null).commit();
        }
    }

    /** Takes a chosen course: it becomes the selected course, and its detail screen opens. */
    public void nextActivity(CourseModel course) {
        new ViewModelProvider(this).get(CourseViewModel.class).setSelectedCourse(course);
        startActivity(new Intent(this, CourseDetailActivity.class));
    }
}
