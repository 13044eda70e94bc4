package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.appx.core.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of layout/fragment_tabs.xml, the screen of the tab hosts (CourseDetailFragment,
 * CategoryTabsFragment, the test-series and exam tabs).
 */
public final class TabsBinding implements ViewBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private TabsBinding(LinearLayout root) {
        this.root = root;
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
    }

    public static TabsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new TabsBinding((LinearLayout) inflater.inflate(R.layout.fragment_tabs, parent, false));
    }

    /** Shows the adapter's pages, the tab strip linked to them; returns the root. */
    public LinearLayout show(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        return root;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
