package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;

/**
 * View binding of layout/fragment_my_purchases.xml.
 */
public final class MyPurchasesBinding {
    public final View root;
    public final RecyclerView recyclerView;
    public final View noDataLayout;
    public final View progress;

    public MyPurchasesBinding(View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.recyclerView);
        noDataLayout = root.findViewById(R.id.noDataLayout);
        progress = root.findViewById(R.id.progress);
    }
}
