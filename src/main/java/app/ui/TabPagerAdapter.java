/*
 * Supplies pages and tab titles for several tabbed screens through one FragmentStatePagerAdapter.
 * pageType chooses how source is read: 0 course detail, 1 categories, 2 test series, 3 exam tabs,
 * 4 exam detail, and any other value exam pages. source is cast to the matching host fragment in
 * every method, so a mismatched pair throws ClassCastException on first use. getCount and
 * getPageTitle read the same lists that getItem indexes, so a page's title and content come from
 * the same position. A host list changed after attach needs notifyDataSetChanged.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.appx.core.utils.StringUtils;

import java.util.Objects;

/**
 * As a state adapter, it may destroy off-screen pages and save their state, and it then calls
 * getItem again to rebuild them. getItem should therefore return a page for any valid position at
 * any time.
 */
public final class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    public final PagerSource source;
    /**
     * Drives both the cast of source and the page logic in every method; every value above 4 takes
     * the exam-pages branch.
     */
    public final int pageType;
    public TabPagerAdapter(PagerSource source, FragmentManager fm, int pageType) {
        // Behaviour 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the visible page is resumed,
        // and its neighbours stay started.
        super(fm, 1);
        this.pageType = pageType; this.source = source;
    }
    @Override
    public final Fragment getItem(int position) {
        switch (pageType) {
            case 0: {  // Course tabs
                CourseDetailFragment f = (CourseDetailFragment) source;
                // Pages are chosen by matching this title text, so a title that matches none of
                // the known ones falls through to the default course tab page.
                String fg = f.tabTitles.get(position);
                // Every course page gets the same arguments: course id, test id, purchase flag,
                // and isFolderCourse set to false.
                Bundle bundle = new Bundle();
                bundle.putString("courseid", f.courseId);
                bundle.putString("testid", f.testId);
                bundle.putString("isPurchased", f.isPurchased);
                bundle.putBoolean("isFolderCourse", false);
                // The last tabs belong to the sub-courses, in the same order
                if (f.hasSubCourses && !f.subCourseIds.isEmpty() && f.tabTitles.size() - position <= f.subCourseIds.size()) {
                    // Example: with 5 titles and 2 sub-course ids, positions 3 and 4 pass the test
                    // (5-3=2 and 5-4=1) and map to ids (3+2)-5=0 and (4+2)-5=1. Position 2 gives
                    // 5-2=3, which is more than 2, so it goes to the title lookup. The sub-course
                    // id replaces the parent course id in the bundle.
                    bundle.putString("courseid", f.subCourseIds.get((position + f.subCourseIds.size()) - f.tabTitles.size()));
                    Fragment fragment = new RecordedFragment();
                    fragment.setArguments(bundle);
                    return fragment;
                } else {
                    Fragment fragment2;
                    // With custom titles, the title is compared against the host's configured
                    // title fields. Otherwise the branch below uses a mix of host fields, fixed
                    // literals and string resources. In both cases the first match wins, and an
                    // unmatched title yields a CourseTabFragment.
                    if (f.hasCustomTabTitles()) {
                        if (fg.equals(f.recordedTitle)) {
                            fragment2 = new RecordedFragment();
                            fragment2.setArguments(bundle);
                            return fragment2;
                        } else if (fg.equals(f.allTitle)) {
                            fragment2 = new AllContentFragment();
                            fragment2.setArguments(bundle);
                            return fragment2;
                        } else if (fg.equals(f.courseTabTitle)) {
                            fragment2 = new CourseTabFragment();
                            fragment2.setArguments(bundle);
                            return fragment2;
                        } else if (fg.equals(f.materialsTitle)) {
                            fragment2 = new MaterialsFragment();
                            fragment2.setArguments(bundle);
                            return fragment2;
                        } else if (fg.equals(f.demoTitle)) {
                            fragment2 = new DemoFragment();
                            fragment2.setArguments(bundle);
                            return fragment2;
                        } else if (fg.equals(f.notesTitle)) {
                            fragment2 = new NotesFragment();
                            fragment2.setArguments(bundle);
                            return fragment2;
                        } else if (fg.equals(f.classListTitle)) {
                            new ClassListFragment();
                            // Both class-list tabs come from the factory with the course id and
                            // differ only in the first flag. The shared bundle is then set on the
                            // result.
                            fragment2 = ClassListFragment.newInstance(false, true, false, f.courseId);
                            fragment2.setArguments(bundle);
                            return fragment2;
                        } else if (fg.equals(f.classListVariantTitle)) {
                            new ClassListFragment();
                            fragment2 = ClassListFragment.newInstance(true, true, false, f.courseId);
                            fragment2.setArguments(bundle);
                            return fragment2;
                        } else if (fg.equals(f.courseTestsTitle)) {
                            fragment2 = new CourseTestsFragment();
                            fragment2.setArguments(bundle);
                            return fragment2;
                        } else if (fg.equals(f.timetableTitle)) {
                            fragment2 = new TimetableFragment();
                            fragment2.setArguments(bundle);
                            return fragment2;
                        } else if (fg.equals(f.quizTitle)) {
                            fragment2 = new QuizFragment();
                            fragment2.setArguments(bundle);
                            return fragment2;
                        } else if (fg.equals(f.practiceTitle)) {
                            fragment2 = new PracticeFragment();
                            fragment2.setArguments(bundle);
                            return fragment2;
                        } else if (fg.equals(f.papersTitle)) {
                            fragment2 = new PapersFragment();
                            fragment2.setArguments(bundle);
                            return fragment2;
                        } else if (fg.equals(f.extrasTitle)) {
                            new ExtrasFragment();
                            ExtrasFragment extrasFragment = new ExtrasFragment();
                            fragment2 = extrasFragment;
                            // standalone is set to false before the page is returned, and this
                            // happens in both title modes.
                            extrasFragment.standalone = false;
                            fragment2.setArguments(bundle);
                            return fragment2;
                        } else {
                            fragment2 = new CourseTabFragment();
                            fragment2.setArguments(bundle);
                            return fragment2;
                        }
                    } else {
                        Fragment fragment;
                        if (fg.equals(f.recordedDefaultTitle)) {
                            fragment = new RecordedFragment();
                            fragment.setArguments(bundle);
                            return fragment;
                        } else if (fg.equals("All")) {
                            fragment = new AllContentFragment();
                            fragment.setArguments(bundle);
                            return fragment;
                        } else if (fg.equals(f.courseTabDefaultTitle)) {
                            fragment = new CourseTabFragment();
                            fragment.setArguments(bundle);
                            return fragment;
                        } else if (fg.equals(StringUtils.getResourceString(2132017447))) {
                            fragment = new MaterialsFragment();
                            fragment.setArguments(bundle);
                            return fragment;
                        } else if (fg.equals("Demo")) {
                            fragment = new DemoFragment();
                            fragment.setArguments(bundle);
                            return fragment;
                        } else if (fg.equals(f.notesDefaultTitle)) {
                            fragment = new NotesFragment();
                            fragment.setArguments(bundle);
                            return fragment;
                        } else if (fg.equals(StringUtils.getResourceString(2132017220))) {
                            new ClassListFragment();
                            fragment = ClassListFragment.newInstance(false, true, false, f.courseId);
                            fragment.setArguments(bundle);
                            return fragment;
                        } else if (fg.equals(StringUtils.getResourceString(2132018080))) {
                            new ClassListFragment();
                            fragment = ClassListFragment.newInstance(true, true, false, f.courseId);
                            fragment.setArguments(bundle);
                            return fragment;
                        } else if (fg.equals(StringUtils.getResourceString(2132017693))) {
                            fragment = new CourseTestsFragment();
                            fragment.setArguments(bundle);
                            return fragment;
                        } else if (fg.equals("Timetable")) {
                            fragment = new TimetableFragment();
                            fragment.setArguments(bundle);
                            return fragment;
                        } else if (fg.equals(StringUtils.getResourceString(2132017890))) {
                            fragment = new QuizFragment();
                            fragment.setArguments(bundle);
                            return fragment;
                        } else if (fg.equals(StringUtils.getResourceString(2132018695))) {
                            fragment = new PracticeFragment();
                            fragment.setArguments(bundle);
                            return fragment;
                        } else if (fg.equals(StringUtils.getResourceString(2132018347))) {
                            fragment = new PapersFragment();
                            fragment.setArguments(bundle);
                            return fragment;
                        } else if (fg.equals(f.extrasTitle)) {
                            new ExtrasFragment();
                            ExtrasFragment extrasFragment = new ExtrasFragment();
                            fragment = extrasFragment;
                            extrasFragment.standalone = false;
                            fragment.setArguments(bundle);
                            return fragment;
                        } else {
                            fragment = new CourseTabFragment();
                            fragment.setArguments(bundle);
                            return fragment;
                        }
                    }
                }
            }
            case 1: {  // Category tabs
                CategoryTabsFragment f = (CategoryTabsFragment) source;
                // Category pages are not created here. The instance already stored under this
                // position's category name is returned, and a missing map entry throws
                // NullPointerException through requireNonNull.
                Fragment fragment = (Fragment) f.categoryFragments.getOrDefault(f.categoryNames.get(position), null);
                Objects.requireNonNull(fragment);
                return fragment;
            }
            case 2: {  // Test Series tabs
                TestSeriesTabsFragment f = (TestSeriesTabsFragment) source;
                // Only the exact title "Test Series" gives a TestSeriesFragment; every other title
                // gives a category page. Neither page receives arguments.
                return f.tabTitles.get(position).equals("Test Series") ? new TestSeriesFragment() : new TestCategoryFragment();
            }
            case 3: {  // Exam tabs
                ExamTabsFragment f = (ExamTabsFragment) source;
                String t = f.tabTitles.get(position);
                // Titles are compared against string resources from the host's context in this
                // order. An unmatched title falls back to the exam test list, the same page the
                // third resource opens.
                return t.equals(f.context.getString(2132017896)) ? new ExamOverviewFragment() : 
                       t.equals(f.context.getString(2132018093)) ? new TestSeriesFragment(0) : 
                       t.equals(f.context.getString(2132017225)) ? new ExamTestListFragment() : 
                       t.equals(f.context.getString(2132018317)) ? new SampleTestsFragment() : 
                       t.equals(f.context.getString(2132018567)) ? new ExamInfoFragment() : new ExamTestListFragment();
            }
            case 4: {  // Exam detail tabs
                ExamDetailTabsFragment f = (ExamDetailTabsFragment) source;
                String t = f.tabTitles.get(position);
                Bundle bundle = new Bundle();
                // Every exam detail page receives the host's exam id under "examid".
                bundle.putString("examid", f.examId);
                if (t.equals("Content")) {
                    Fragment fragment = new ExamContentFragment();
                    fragment.setArguments(bundle);
                    return fragment;
                } else if (t.equals(f.context.getResources().getString(2132017898))) {
                    Fragment fragment = new ExamSectionFragment();
                    fragment.setArguments(bundle);
                    return fragment;
                } else if (t.equals(f.context.getResources().getString(2132017884))) {
                    Fragment fragment = new ExamHomeFragment();
                    fragment.setArguments(bundle);
                    return fragment;
                } else {
                    Fragment fragment = new ExamHomeFragment();
                    fragment.setArguments(bundle);
                    return fragment;
                }
            }
            default: {  // Exam pages
                ExamPagesFragment f = (ExamPagesFragment) source;
                // Positions 0 to 2 replace this placeholder with a real page. Any other position
                // would return this plain Fragment with no arguments, which getCount's fixed 3
                // keeps the pager from requesting.
                Fragment fragment = new Fragment();
                Bundle bundle = new Bundle();
                bundle.putString("examid", f.examId);
                switch (position) {
                    case 0 -> { fragment = new ExamHomeFragment(); fragment.setArguments(bundle); }
                    case 1 -> { fragment = new ExamMediaFragment(); fragment.setArguments(bundle); }
                    case 2 -> { fragment = new ExamContentFragment(); fragment.setArguments(bundle); }
                }
                return fragment;
            }
        }
    }
    @Override
    public final int getCount() {
        switch (pageType) {
            // Each count comes from the same list getItem reads. A list that grows without
            // notifyDataSetChanged leaves the pager out of step with its pages.
            case 0: return ((CourseDetailFragment) source).tabTitles.size();
            case 1: return ((CategoryTabsFragment) source).categoryNames.size();
            case 2: return ((TestSeriesTabsFragment) source).tabTitles.size();
            case 3: return ((ExamTabsFragment) source).tabTitles.size();
            case 4: return ((ExamDetailTabsFragment) source).tabTitles.size();
            // A fixed count of three exam pages, matching positions 0 to 2 in getItem and
            // getPageTitle.
            default: return 3;
        }
    }
    @Override
    public final CharSequence getPageTitle(int i) {
        switch (pageType) {
            case 0: return ((CourseDetailFragment) source).tabTitles.get(i);
            case 1: return ((CategoryTabsFragment) source).categoryNames.get(i);
            case 2: return ((TestSeriesTabsFragment) source).tabTitles.get(i);
            case 3: return ((ExamTabsFragment) source).tabTitles.get(i);
            case 4: return ((ExamDetailTabsFragment) source).tabTitles.get(i);
            default: {
                ExamPagesFragment f = (ExamPagesFragment) source;
                // Titles come from the host activity's resources, so the fragment must be attached
                // when the pager asks for them. A position past 2 gets a null title.
                return i == 0 ? f.getActivity().getResources().getString(2132017884) 
                     : i == 1 ? f.getActivity().getResources().getString(2132018605) 
                     : i == 2 ? f.getActivity().getResources().getString(2132018546) : null;
            }
        }
    }
}
