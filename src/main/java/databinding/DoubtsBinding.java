package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.R;

/**
 * View binding of layout/fragment_doubts.xml.
 */
public final class DoubtsBinding {
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    public DoubtsBinding(View root) {
        swipeRefresh = (SwipeRefreshLayout) root;
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
