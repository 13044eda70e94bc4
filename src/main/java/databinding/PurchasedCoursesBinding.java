package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;

/**
 * View binding of layout/fragment_purchased_courses.xml.
 */
public final class PurchasedCoursesBinding {
    public final View root;
    public final RecyclerView recyclerView;
    public final View noDataLayout;

    public PurchasedCoursesBinding(View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.recyclerView);
        noDataLayout = root.findViewById(R.id.noDataLayout);
    }
}
