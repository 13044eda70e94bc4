package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.viewmodel.CourseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding.TabsBinding;

/**
 * CategorizedCourseActivity's screen: a tab per course category (CourseCategory pages, TabPagerAdapter
 * page type 1). It fetches the categories and courses, then posts TabSetupTask to add the tabs (action
 * 0) and to attach the adapter to the pager (action 1).
 */
public class CategoryTabsFragment extends PagerSource {
    /** The category tabs' adapter; TabSetupTask updates and attaches it. */
    public static TabPagerAdapter pagerAdapter;
    public final Map<String, Fragment> categoryFragments = new HashMap<>();
    public final List<String> categoryNames = new ArrayList<>();
    public CourseViewModel courseViewModel;
    public TabsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabsBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        courseViewModel = new ViewModelProvider(requireActivity()).get(CourseViewModel.class);
        pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager(), 1);
        showPleaseWaitDialog();
        courseViewModel.fetchCourseCategories(() -> {
            view.post(new TabSetupTask(this, 0));
            view.post(new TabSetupTask(this, 1));
        });
    }
}
