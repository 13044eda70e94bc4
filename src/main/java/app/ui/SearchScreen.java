package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.appx.core.R;

import databinding.SearchLayoutBinding;

/**
 * A screen topped by a search box, whose clear button empties the query (the screen's ClickDispatcher action).
 */
public class SearchScreen extends PagerSource {
    public String query = "";
    public FragmentActivity activity;
    public SearchLayoutBinding searchBinding;
    private final int clearAction;

    protected SearchScreen(int clearAction) {
        this.clearAction = clearAction;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        searchBinding = new SearchLayoutBinding(inflater.inflate(R.layout.search_layout, view));
        searchBinding.searchInput.addTextChangedListener(new QueryWatcher(this::setQuery));
        searchBinding.clearButton.setOnClickListener(new ClickDispatcher(clearAction, this, searchBinding.searchInput));
        return view;
    }

    /** The query, shown in the search box. */
    public void setQuery(String query) {
        this.query = query;
        if (!searchBinding.searchInput.getText().toString().equals(query)) {
            searchBinding.searchInput.setText(query);
        }
    }
}
