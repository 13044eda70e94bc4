/*
 * Reacts to a course list emission by showing the list and attaching a new
 * GoogleDriveCourseAdapter for it, narrowed to one sub-exam category unless the category is "All".
 * A null emission leaves the views and the adapter untouched.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.GoogleDriveCourseActivity;
import com.appx.core.adapter.GoogleDriveCourseAdapter;
import com.appx.core.model.GoogleDriveCourseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.data.prefs.AppSettings;

/**
 * Holds the fragment whose views it updates and a category fixed at construction, which is applied
 * to every emission.
 */
public final class CourseListObserver implements Observer {
    public final CourseListFragment2 fragment;
    public final String category;

    public CourseListObserver(CourseListFragment2 fragment, String category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public final void onChanged(Object response) {
        List courseList2 = (List) response;
        CourseListFragment2 courseListFragment2 = this.fragment;
        if (courseList2 != null) {
            courseListFragment2.recyclerView.setVisibility(View.VISIBLE);
            courseListFragment2.noConnectionLayout.setVisibility(View.GONE);
            GoogleDriveCourseActivity context2 = (GoogleDriveCourseActivity) courseListFragment2.getActivity();
            String categoryName = this.category;
            // "All" in any letter case becomes an empty name, which skips the filtering below.
            if (categoryName.equalsIgnoreCase("All")) {
                categoryName = "";
            }
            GoogleDriveCourseAdapter adapter = new GoogleDriveCourseAdapter();
            adapter.accessKey = AppSettings.getAccessKey();
            adapter.courses = courseList2;
            adapter.context = context2;
            adapter.host = courseListFragment2;
            adapter.showHeaders = false;
            adapter.activity = context2;
            if (!categoryName.equalsIgnoreCase("")) {
                // Courses whose sub-exam category matches the name ignoring case are copied into a
                // new list, so the emitted list itself is left unchanged. For example, category
                // "Banking" keeps a course tagged "banking" and drops one tagged "SSC".
                ArrayList filterCourses = new ArrayList();
                Iterator it = ((List<GoogleDriveCourseModel>) adapter.courses).iterator();
                while (it.hasNext()) {
                    GoogleDriveCourseModel course = (GoogleDriveCourseModel) it.next();
                    if (course.getSubExamCategory().equalsIgnoreCase(categoryName) && ((!categoryName.isEmpty() && course.getSubExamCategory().equalsIgnoreCase(categoryName)) || categoryName.isEmpty())) {
                        filterCourses.add(course);
                    }
                }
                adapter.courses = filterCourses;
            }
            RecyclerView recyclerView = courseListFragment2.recyclerView;
            // A new vertical layout manager and a new adapter are set on every non-null emission,
            // replacing the previous ones.
            recyclerView.setLayoutManager(new LinearLayoutManager(courseListFragment2.requireContext(), RecyclerView.VERTICAL, false));
            courseListFragment2.recyclerView.setAdapter(adapter);
        } else {
            courseListFragment2.getClass();
        }
    }
}
