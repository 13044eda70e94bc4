/*
 * Builds a vertical layout with the search bar above a ListView of category names and asks
 * TestSeriesViewModel for the categories, which arrive in setTestSeriesCategories. Typing filters
 * the ArrayAdapter, and the clear button shows only while the query is not empty. Tapping a
 * category starts ScreenActivity with TestSeriesListFragment and the category name.
 */
package com.appx.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.R;
import com.appx.core.activity.ScreenActivity;
import com.appx.core.viewmodel.TestSeriesViewModel;

import java.util.List;

import app.ui.ClickDispatcher;
import app.ui.QueryWatcher;
import app.ui.TestSeriesListFragment;
import app.ui.TestSeriesListener;
import databinding.SearchLayoutBinding;

/**
 * The test categories, narrowed by the search box; its clear button reloads them (ClickDispatcher 12). A
 * tap opens the category's tests.
 */
public class TestSeriesCategoriesFragment extends Fragment implements TestSeriesListener {
    public TestSeriesViewModel testSeriesViewModel;
    public SearchLayoutBinding binding;
    public ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(requireContext());
        view.setOrientation(LinearLayout.VERTICAL);
        // Inflating with a parent attaches search_layout to view, so it sits above the list added
        // next.
        binding = new SearchLayoutBinding(inflater.inflate(R.layout.search_layout, view));
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        ListView list = new ListView(requireContext());
        list.setAdapter(adapter);
        view.addView(list);
        list.setOnItemClickListener((parent, item, position, id) -> {
            Bundle args = new Bundle();
            // getItem reads the filtered list, so under a query the position matches the row
            // shown.
            args.putString("category", adapter.getItem(position));
            startActivity(ScreenActivity.intent(requireContext(), TestSeriesListFragment.class, args));
        });
        // The clear button starts hidden because the search box begins empty.
        binding.clearButton.setVisibility(View.GONE);
        binding.searchInput.addTextChangedListener(new QueryWatcher(query -> {
            binding.clearButton.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
            adapter.getFilter().filter(query);
        }));
        binding.clearButton.setOnClickListener(new ClickDispatcher(12, this, binding));
        testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
        // The request comes last, after adapter exists, because setTestSeriesCategories fills the
        // adapter.
        testSeriesViewModel.getTestSeriesCategories(this);
        return view;
    }

    @Override
    public void setTestSeriesCategories(List<String> categories) {
        // Old names are cleared first so a later answer replaces the list; a null answer leaves it
        // empty.
        adapter.clear();
        if (categories != null) {
            adapter.addAll(categories);
        }
    }
}
