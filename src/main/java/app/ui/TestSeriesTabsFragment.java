/*
 * Builds the two-tab pager for the test series screen. tabTitles is filled before the adapter is
 * created with this fragment, page type 2 and the child fragment manager, so the pages are nested
 * inside this fragment.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appx.core.R;

import java.util.Arrays;
import java.util.List;

import app.databinding.TabsBinding;

/**
 * TestSeriesActivity's tabs: the test series, then the test categories (TabPagerAdapter, page type 2).
 */
public class TestSeriesTabsFragment extends PagerSource {
    public List<String> tabTitles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tabTitles = Arrays.asList("Test Series", getString(R.string.tab_test_categories));
        return TabsBinding.inflate(inflater, container).show(new TabPagerAdapter(this, getChildFragmentManager(), 2));
    }
}
