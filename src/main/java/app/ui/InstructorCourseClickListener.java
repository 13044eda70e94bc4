/*
 * Handles the two buttons of the instructor courses screen. Index 0 runs the owner's search. Any
 * other index clears the search text, reloads the instructor's courses, and shows the course list
 * and loading view while hiding the no-result layout.
 */
package app.ui;

import android.view.View;

public final class InstructorCourseClickListener implements View.OnClickListener {

    public final int index;

    public final InstructorCoursesFragment owner;

    public InstructorCourseClickListener(InstructorCoursesFragment instructorCoursesFragment, int i) {
        this.index = i;
        this.owner = instructorCoursesFragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.index) {
            case 0:
                this.owner.searchCourses();
                return;
            default:
                InstructorCoursesFragment ok = this.owner;
                ((android.widget.EditText) ok.binding.searchEditText).setText("");
                // The reload starts before the visibility changes. The values 0 and 8 passed below
                // are View.VISIBLE and View.GONE.
                ok.viewModel.getInstructorCourses(ok, ok.instructorId);
                ((android.widget.FrameLayout) ok.binding.coursesLayout).setVisibility(0);
                ((android.widget.FrameLayout) ok.binding.noResultLayout).setVisibility(8);
                ok.loadingView.setVisibility(0);
                return;
        }
    }
}
