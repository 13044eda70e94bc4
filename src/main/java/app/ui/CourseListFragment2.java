/*
 * Shows a course list for the category and sub_category given in the fragment arguments, and
 * shares the picked course through an activity-scoped CourseViewModel. onCreateView inflates the
 * layout. onViewCreated then binds the views, gets the view model and starts observing the list
 * for the category, passing sub_category to CourseListObserver. The view fields stay null until
 * onViewCreated has run, so setLayoutForNoConnection and onCourseSelected rely on that call having
 * come first.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.GoogleDriveCourseModel;
import com.appx.core.viewmodel.CourseViewModel;

import java.util.ArrayList;
import java.util.List;

import app.listener.GoogleDriveCourseListener;

public class CourseListFragment2 extends PagerSource implements GoogleDriveCourseListener {

    public CourseViewModel viewModel;
    public RecyclerView recyclerView;
    public LinearLayout noConnectionLayout;

    public CourseListFragment2() {
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void setLayoutForNoConnection() {
        this.recyclerView.setVisibility(View.GONE);
        this.noConnectionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCourseSelected(final GoogleDriveCourseModel courseModel) {
        this.viewModel.setSelectedGDCourse(courseModel);
    }

    @Override
    public final void onItemsLoaded(final List items) {
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = (RecyclerView) view.findViewById(2131363680);
        // The model is scoped to the activity, so other fragments of the same activity get the
        // same model and see the selection made here.
        this.viewModel = new ViewModelProvider(this.requireActivity()).get(CourseViewModel.class);
        this.noConnectionLayout = (LinearLayout) view.findViewById(2131363302);
        final String string = this.getArguments().getString("sub_category");
        // Observing with the view lifecycle owner stops delivery once this view is destroyed. If
        // no arguments were set, getArguments() returns null and this line throws.
        this.viewModel.getGDSubCategorizedList(this.getArguments().getString("category")).observe(this.getViewLifecycleOwner(), new CourseListObserver(this, string));
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(2131558688, viewGroup, false);
    }
}
