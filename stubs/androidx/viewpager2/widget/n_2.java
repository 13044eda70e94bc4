// Stand-in for ViewPager2's private PageAwareAccessibilityProvider: holds the pager its page commands act on.
package androidx.viewpager2.widget;

public final class n_2 {
    public final ViewPager2 d;

    public n_2(ViewPager2 viewPager) {
        this.d = viewPager;
    }
}
