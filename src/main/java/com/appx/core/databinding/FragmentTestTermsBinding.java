/*
 * Inflates fragment_test_terms, whose root is the pull-to-refresh layout, and finds its child
 * views once in the constructor.
 */
package com.appx.core.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.R;

/**
 * Binding of fragment_test_terms: d the page's layout, f no-data text, g no-network view, h pull-to-refresh
 * (the root), i the web view.
 */
public final class FragmentTestTermsBinding {
    public final ConstraintLayout d;
    public final TextView f;
    public final TextView g;
    public final SwipeRefreshLayout h;
    public final WebView i;

    private FragmentTestTermsBinding(SwipeRefreshLayout root) {
        d = root.findViewById(R.id.terms_layout);
        f = root.findViewById(R.id.no_data_text);
        g = root.findViewById(R.id.no_network_layout);
        h = root;
        i = root.findViewById(R.id.terms_web_view);
    }

    public static FragmentTestTermsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The cast requires the layout's root to be a SwipeRefreshLayout; it is inflated
        // unattached, so the caller adds h to its parent.
        return new FragmentTestTermsBinding(
                (SwipeRefreshLayout) inflater.inflate(R.layout.fragment_test_terms, parent, false));
    }
}
