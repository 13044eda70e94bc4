/*
 * Inflates fragment_current_affairs and looks up its views once, keeping the root in a and the
 * other views in b to f.
 */
package com.appx.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.R;

/**
 * Binding of fragment_current_affairs: b no-data text, c no-network view, d list, e pull-to-refresh, f empty view.
 */
public final class FragmentCurrentAffairsBinding {
    public final View a;
    public final TextView b;
    public final TextView c;
    public final RecyclerView d;
    public final SwipeRefreshLayout e;
    public final ImageView f;

    /**
     * Each lookup runs only once, here; a missing id would leave its field null.
     */
    private FragmentCurrentAffairsBinding(View root) {
        a = root;
        b = root.findViewById(R.id.no_data_text);
        c = root.findViewById(R.id.no_network_layout);
        d = root.findViewById(R.id.recycler_view);
        e = root.findViewById(R.id.swipe_refresh);
        f = root.findViewById(R.id.empty_view);
    }

    /**
     * The layout is inflated without attaching, so the caller adds a to its parent, for example by
     * returning it from onCreateView.
     */
    public static FragmentCurrentAffairsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new FragmentCurrentAffairsBinding(inflater.inflate(R.layout.fragment_current_affairs, parent, false));
    }
}
