/*
 * Runs deferred setup work for the category tabs screen, and the action code picks which part.
 * Action 0 adds a tab for each new qualifying cached course category, refreshes the shared static
 * adapter and dismisses the wait dialog. Any other value attaches that adapter to the view pager
 * and links the tab layout to it.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import com.appx.core.model.CourseCategoryItem;
import com.appx.core.utils.StringUtils;
import com.google.android.material.tabs.TabLayout;

public final class TabSetupTask implements Runnable {
    public final int action;
    public final CategoryTabsFragment host;
    public TabSetupTask(CategoryTabsFragment host, int action) {
        this.action = action; this.host = host;
    }
    @Override public final void run() {
        switch (action) {
            case 0:
                CategoryTabsFragment f = host;
                for (CourseCategoryItem c : f.courseViewModel.getCourseCategoriesFromCache()) {
                    // A category is skipped if it is "For All" or "My Courses" (case-insensitive),
                    // if its name is already present, or if its course list is empty per
                    // StringUtils.isEmpty.
                    if (!c.getExamCategory().equalsIgnoreCase("For All") && 
                        !c.getExamCategory().equalsIgnoreCase("My Courses") && 
                        !f.categoryNames.contains(c.getExamCategory()) && 
                        !StringUtils.isEmpty(f.courseViewModel.getCategoryCourses(c.getExamCategory()))) {
                        // The map and the list are updated together because the adapter finds each
                        // page by the name at its list position. A name added without a map entry
                        // would throw there.
                        f.categoryFragments.put(c.getExamCategory(), new CourseCategory(c.getExamCategory()));
                        f.categoryNames.add(c.getExamCategory());
                    }
                }
                // The adapter is a shared static field; notifying it makes the pager re-read the
                // count and pages after the additions.
                CategoryTabsFragment.pagerAdapter.notifyDataSetChanged();
                f.dismissPleaseWaitDialog();
                return;
            default:
                ((ViewPager) host.binding.viewPager).setAdapter(CategoryTabsFragment.pagerAdapter);
                ((ViewPager) host.binding.viewPager).setOffscreenPageLimit((CategoryTabsFragment.pagerAdapter.getCount() > 1)
                    ? CategoryTabsFragment.pagerAdapter.getCount() - 1 : 1);
                ((TabLayout) host.binding.tabLayout).setupWithViewPager((ViewPager) host.binding.viewPager);
                return;
        }
    }
}
