package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.appx.core.R;

/**
 * The search screen of the subjects' videos: a search box whose clear button empties the query (ClickDispatcher 4).
 */
public class SubjectSearchFragment extends PagerSource {
    public String query = "";
    public FragmentActivity activity;
    public EditText searchBox;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_screen, container, false);
        searchBox = view.findViewById(R.id.search_query);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                query = s.toString();
            }
        });
        return view;
    }

    /** The query, shown in the search box. */
    public void setQuery(String query) {
        this.query = query;
        searchBox.setText(query);
    }
}
