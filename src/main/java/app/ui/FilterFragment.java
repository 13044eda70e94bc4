package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.appx.core.R;

/**
 * Three choices and a search box: the chosen tab's text is the filter, and the search box shows
 * once a tab has been chosen.
 */
public class FilterFragment extends Fragment {
    public String filterText = "";

    /** Element 0 is set once a tab has been chosen. */
    public final Boolean[] selected = {Boolean.FALSE};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_fragment, container, false);
        TextView one = view.findViewById(R.id.filter_tab_1);
        TextView two = view.findViewById(R.id.filter_tab_2);
        TextView three = view.findViewById(R.id.filter_tab_3);
        EditText search = view.findViewById(R.id.filter_search);
        one.setOnClickListener(new FilterTabClickListener(this, one, two, three, search, selected, 0));
        two.setOnClickListener(new FilterTabClickListener(this, one, two, three, search, selected, 1));
        three.setOnClickListener(new FilterTabClickListener(this, one, two, three, search, selected, 2));
        return view;
    }
}
