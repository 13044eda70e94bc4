/*
 * Opens one of the app's top-level screens from the navigation fragment, and the action code given
 * at construction picks which. Each case builds an explicit Intent against the fragment's
 * activity, adds extras where the target reads them, and starts it through the fragment.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.appx.core.activity.CategorizedCourseActivity;
import com.appx.core.activity.CourseActivity;
import com.appx.core.activity.FreeClassActivity;
import com.appx.core.activity.NavigationLiveClassActivity;
import com.appx.core.activity.PDFNotesDynamicActivity;
import com.appx.core.activity.StudyMaterialActivity;
import com.appx.core.activity.SubscriptionCoursesActivity;
import com.appx.core.activity.TestSeriesActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final NavigationFragment fragment;

    public NavigationClickListener(NavigationFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 6 map to fixed screens; any other value, including a negative one, opens the
        // course screen.
        switch (action) {
            case 0 -> this.fragment.startActivity(new Intent(this.fragment.getActivity(), TestSeriesActivity.class));
            case 1 -> this.fragment.startActivity(new Intent(this.fragment.getActivity(), PDFNotesDynamicActivity.class));
            case 2 -> {
                Intent intent = new Intent(this.fragment.getActivity(), NavigationLiveClassActivity.class);
                // Two cases carry extras: the live-class screen gets this fixed title, and the
                // study-material screen below gets isEBook set to true.
                intent.putExtra("title", "Featured Videos");
                this.fragment.startActivity(intent);
            }
            case 3 -> this.fragment.startActivity(new Intent(this.fragment.getActivity(), FreeClassActivity.class));
            case 4 -> this.fragment.startActivity(new Intent(this.fragment.getActivity(), SubscriptionCoursesActivity.class));
            case 5 -> this.fragment.startActivity(new Intent(this.fragment.getActivity(), CategorizedCourseActivity.class));
            case 6 -> {
                Intent intent = new Intent(this.fragment.getActivity(), StudyMaterialActivity.class);
                intent.putExtra("isEBook", true);
                this.fragment.startActivity(intent);
            }
            default -> {
                Intent intent = new Intent(this.fragment.getActivity(), CourseActivity.class);
                // The title comes from a string resource through the fragment's context field, so
                // that field must be set before a click reaches this branch. filter is passed as
                // false.
                intent.putExtra("title", this.fragment.context.getResources().getString(2132017218));
                intent.putExtra("filter", false);
                this.fragment.startActivity(intent);
            }
        }
    }
}
