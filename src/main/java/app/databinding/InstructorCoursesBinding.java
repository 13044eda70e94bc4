/*
 * Inflates the instructor-courses layout and looks up its views once, keeping them in final
 * fields. These are the search box with its search and clear buttons, the course list inside its
 * frame, a loading bar and a no-result frame. inflate is the only way to build the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.appx.core.R;

/**
 * View binding of layout/instructor_courses.xml, InstructorCoursesFragment's screen.
 */
public final class InstructorCoursesBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText searchEditText;
    public final Button searchButton;
    public final Button clearButton;
    public final FrameLayout coursesLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar loadingView;
    public final FrameLayout noResultLayout;

    private InstructorCoursesBinding(LinearLayout root) {
        this.root = root;
        // findViewById returns null when the layout has no view with that id, so these fields hold
        // null rather than failing here.
        searchEditText = root.findViewById(R.id.searchEditText);
        searchButton = root.findViewById(R.id.searchButton);
        clearButton = root.findViewById(R.id.clearButton);
        coursesLayout = root.findViewById(R.id.coursesLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        loadingView = root.findViewById(R.id.loadingView);
        noResultLayout = root.findViewById(R.id.noResultLayout);
    }

    public static InstructorCoursesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller must add the root to the parent. The parent is only
        // used to resolve the root's layout parameters.
        return new InstructorCoursesBinding((LinearLayout) inflater.inflate(R.layout.instructor_courses, parent, false));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
