/*
 * Shows a list of courses in a swipe-to-refresh RecyclerView and picks its data source once the
 * view exists. The order of precedence is a saved study pass, then a class id, then the
 * subscription list, then a text filter, then all courses. Each fetch is given this fragment as
 * its CourseListCallback. setCourses and setCourseSubs are also called here directly with the view
 * model's cached lists, and they switch between the list, no-data and no-connection views and
 * rebuild the adapter. onResume depends on the binding from onCreateView and the view model from
 * onViewCreated, both of which run before it.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.CourseListCallback;
import app.callbacks.CourseSelectionListener;
import app.data.prefs.AppSettings;
import app.databinding.SearchBinding;
import com.appx.core.activity.ExampurStyleCourseActivity;
import com.appx.core.activity.MainActivity;
import com.appx.core.adapter.CourseAdapter;
import com.appx.core.adapter.CourseGridAdapter;
import com.appx.core.adapter.GroupedCourseAdapter;
import com.appx.core.model.CourseModel;
import com.appx.core.model.StudyPassDataModel;
import com.appx.core.utils.StringUtils;
import com.appx.core.viewmodel.CourseViewModel;
import com.google.gson.Gson;

import emptystate.NoDataLayoutBinding;
import logging.ErrorLogger;
import offline.NoNetworkLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class CourseListFragment extends PagerSource implements CourseListCallback, CourseSelectionListener {

    public CourseViewModel viewModel;
    public CourseAdapter adapter;
    public List courseList;
    /**
     * -1 means no class was given. The one-argument constructor sets a real id, which routes
     * onViewCreated to the per-class fetch and makes onResume skip the all-courses redraw.
     */
    public int classId = -1;
    /**
     * Handed to every GroupedCourseAdapter built in setCourses; being final, the same list object
     * survives each adapter rebuild.
     */
    public final ArrayList loadedCourses = new ArrayList();
    public GroupedCourseAdapter stackAdapter;
    /**
     * Read from the "filter" argument. filterCourses overwrites it with defaultFilter when it is
     * empty, which changes the later isEmpty checks that gate grouping and paging.
     */
    public String filterText = "";
    public boolean subscriptionsOnly;
    public Boolean hasFilter = false;
    public SearchBinding binding;
    public CourseListFragment self;
    public StudyPassDataModel studyPass;
    /**
     * Both settings are read once per instance, when the fragment is constructed.
     */
    public final boolean allowGrouping = AppSettings.isGroupedCoursesEnabled();
    public final String defaultFilter = AppSettings.getDefaultCourseFilter();

    @Override
    public final void onListUpdated(ArrayList list) {}

    public CourseListFragment(int i) {
        this.classId = i;
    }

    public CourseListFragment() {
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SearchBinding.inflate(layoutInflater);
        return (LinearLayout) binding.root;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // viewModel and studyPass are already set, because this runs after onViewCreated. A study
        // pass triggers a new fetch on every resume, while the subscription and all-courses cases
        // only redraw what the view model already holds.
        if (studyPass != null) {
            String url = studyPass.getApiUrl();
            viewModel.fetchStackedCourses(this, url, studyPass.getId());
            ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(() -> viewModel.fetchStackedCourses(this, url, studyPass.getId()));
        } else if (subscriptionsOnly) {
            setCourseSubs(viewModel.getSubscriptionCourses());
        } else if (classId == -1) {
            // Only reached with no class id; a fragment built with a class id keeps whatever its
            // own fetch drew.
            setCourses(viewModel.getAllCourse());
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        self = this;
        // Scoped to this fragment, so the cached course lists read below belong to this fragment's
        // view-model store.
        viewModel = new ViewModelProvider(this).get(CourseViewModel.class);

        // If the fragment was created without a bundle, getArguments() is null; the catch then
        // leaves filterText empty and subscriptionsOnly false.
        try {
            filterText = getArguments().getString("filter", "");
            subscriptionsOnly = getArguments().getBoolean("course_subscription", false);
        } catch (Exception e) {}

        // A missing preference gives a null JSON string, for which Gson returns null, so studyPass
        // stays null and the later branches choose the source.
        studyPass = new Gson().fromJson(prefs.getString("SELECTED_STUDYPASS", null), StudyPassDataModel.class);

        // The first matching branch wins, so a study pass overrides a class id, which overrides
        // the subscription flag, which overrides a filter. Each branch installs a pull-to-refresh
        // listener that repeats its own fetch.
        if (studyPass != null) {
            String url = studyPass.getApiUrl();
            viewModel.fetchStackedCourses(this, url, studyPass.getId());
            ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(() -> viewModel.fetchStackedCourses(this, url, studyPass.getId()));
        } else if (classId != -1) {
            ErrorLogger.log(classId);
            // Only this branch shows the wait dialog up front; setCourses and setCourseSubs
            // dismiss it when they draw.
            showPleaseWaitDialog();
            viewModel.fetchAllCoursesByClass(classId, this);
            ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(() -> viewModel.fetchAllCoursesByClass(classId, this));
        } else if (subscriptionsOnly) {
            // Draws the cached subscriptions at once, then fetches with false; a pull to refresh
            // passes true instead.
            setCourseSubs(viewModel.getSubscriptionCourses());
            viewModel.fetchSubscriptionCourses(this, false);
            ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(() -> viewModel.fetchSubscriptionCourses(this, true));
        } else if (!StringUtils.isNullOrEmpty(filterText)) {
            viewModel.fetchFilteredCourses(this, filterText);
            ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(() -> viewModel.fetchFilteredCourses(this, filterText));
        } else {
            // Reuses the view model's cached list when it has entries and fetches only when it has
            // none.
            if (!StringUtils.isEmptyList(viewModel.getAllCourse())) {
                setCourses(viewModel.getAllCourse());
            } else {
                viewModel.fetchAllCourses(this);
            }
            ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(() -> viewModel.fetchAllCourses(this));
        }

        // Scroll paging is wired only when grouping is enabled and no filter is set, which matches
        // the condition for the grouped branch in setCourses.
        if (allowGrouping && filterText.isEmpty()) {
            binding.recyclerView.addOnScrollListener(new PagingScrollListener(this, 2));
        }
    }


    @Override
    public final void hideDialog() {
        // Only a MainActivity host has its dialog dismissed here.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).dismissPleaseWaitDialog();
        }
    }

    @Override
    public final void onCourseListLoaded(List list) {}

    @Override
    public final void setCourseSubs(List list) {
        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);

        // A null list and an empty list both show the no-data view. The wait dialog is dismissed
        // on both paths.
        if (list == null || list.isEmpty()) {
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
            ((LinearLayout) ((NoNetworkLayoutBinding) binding.noConnection).root).setVisibility(View.GONE);
            ((RelativeLayout) ((NoDataLayoutBinding) binding.noData).root).setVisibility(View.VISIBLE);
        } else {
            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
            ((LinearLayout) ((NoNetworkLayoutBinding) binding.noConnection).root).setVisibility(View.GONE);
            ((RelativeLayout) ((NoDataLayoutBinding) binding.noData).root).setVisibility(View.GONE);
            ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            // A new adapter is built on every call, so the passed list replaces whatever was
            // shown.
            adapter = new CourseAdapter(getActivity(), self, list, this, subscriptionsOnly);
            ((RecyclerView) binding.recyclerView).setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        dismissPleaseWaitDialog();
    }

    @Override
    public final void setCourses(List list) {
        // Stored before the empty check, so courseList always holds the last list passed in, even
        // an empty one.
        this.courseList = list;
        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);

        if (StringUtils.isEmptyList(list)) {
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
            ((LinearLayout) ((NoNetworkLayoutBinding) binding.noConnection).root).setVisibility(View.GONE);
            ((RelativeLayout) ((NoDataLayoutBinding) binding.noData).root).setVisibility(View.VISIBLE);
            // The closing dismiss at the end is skipped by this return, so it is repeated here.
            dismissPleaseWaitDialog();
            return;
        }

        ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
        ((LinearLayout) ((NoNetworkLayoutBinding) binding.noConnection).root).setVisibility(View.GONE);
        ((RelativeLayout) ((NoDataLayoutBinding) binding.noData).root).setVisibility(View.GONE);
        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // The first matching choice wins: grid layout, then grouping with no filter, then a
        // filtered flat list, then the plain flat list.
        if (StringUtils.useCourseGrid()) {
            CourseGridAdapter gridAdapter = new CourseGridAdapter();
            ((RecyclerView) binding.recyclerView).setAdapter(gridAdapter);
            // Non-strict filtering drops the courses whose category contains the filter (or
            // defaultFilter when filterText is empty). For example, the filter "SSC" removes a
            // course of category "ssc cgl".
            gridAdapter.submitList(filterCourses(list, false));
        } else if (allowGrouping && filterText.isEmpty()) {
            // For more than 10 courses only the first ten are handed over; for example, 25 courses
            // give indices 0 to 9. A list of 10 or fewer goes to the adapter whole.
            if (list.size() > 10) {
                // The host must be an ExampurStyleCourseActivity; any other host makes this cast
                // throw ClassCastException.
                stackAdapter = new GroupedCourseAdapter((ExampurStyleCourseActivity) getActivity(), self, this, loadedCourses);
                stackAdapter.appendCourses(list.subList(0, 10));
            } else {
                stackAdapter = new GroupedCourseAdapter((ExampurStyleCourseActivity) getActivity(), self, this, list, loadedCourses);
            }
            ((RecyclerView) binding.recyclerView).setAdapter(stackAdapter);
        } else if (!StringUtils.isNullOrEmpty(filterText)) {
            // filterText is non-empty here, so strict is always true and only courses whose
            // category contains the text are kept.
            adapter = new CourseAdapter(getActivity(), self, filterCourses(list, !StringUtils.isNullOrEmpty(filterText)), this, subscriptionsOnly);
            ((RecyclerView) binding.recyclerView).setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // Reached only with grouping off and no filter, so the list is shown unfiltered.
            adapter = new CourseAdapter(getActivity(), self, list, this, subscriptionsOnly);
            ((RecyclerView) binding.recyclerView).setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        dismissPleaseWaitDialog();
    }

    /**
     * Stops the spinner, hides the list and shows the no-connection view; the other views keep
     * their current state.
     */
    @Override
    public final void setLayoutForNoConnection() {
        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
        ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
        ((LinearLayout) ((NoNetworkLayoutBinding) binding.noConnection).root).setVisibility(View.VISIBLE);
    }

    @Override
    public final void setSelectedCourse(CourseModel course) {
        viewModel.setSelectedCourse(course);
    }

    // An empty filter falls back to the default one. Strict mode keeps the courses whose
    // exam category contains the filter; otherwise those courses are left out.
    public final ArrayList filterCourses(List list, boolean strict) {
        ArrayList result = new ArrayList();

        // The default is written into the field itself, so after one call with an empty filter,
        // filterText keeps defaultFilter for later calls and checks.
        if (StringUtils.isNullOrEmpty(filterText)) filterText = defaultFilter;

        for (Object obj : list) {
            // Every element must be a CourseModel, and its exam category must be non-null for
            // toUpperCase.
            CourseModel course = (CourseModel) obj;
            if (strict) {
                // Both sides are upper-cased, so matching ignores case: the filter "bank" keeps a
                // course of category "Bank PO".
                if (course.getExamCategory().toUpperCase().contains(filterText.toUpperCase())) {
                    result.add(course);
                }
            } else {
                // If filterText and defaultFilter are both empty, contains matches every category;
                // the isEmpty test is then what keeps every course.
                if (!course.getExamCategory().toUpperCase().contains(filterText.toUpperCase()) || filterText.isEmpty()) {
                    result.add(course);
                }
            }
        }

        ErrorLogger.log(result.size());
        return result;
    }
}
