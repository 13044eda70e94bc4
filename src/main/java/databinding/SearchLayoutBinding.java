package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.appx.core.R;

/**
 * View binding of a search box (layout search_layout) within the given view.
 */
public final class SearchLayoutBinding {
    public final EditText searchInput;
    public final ImageView clearButton;

    public SearchLayoutBinding(View root) {
        searchInput = root.findViewById(R.id.searchInput);
        clearButton = root.findViewById(R.id.clearButton);
    }
}
