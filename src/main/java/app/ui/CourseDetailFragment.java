/*
 * Builds the tab titles and sub-course ids of the selected course, then shows them in a pager.
 * onCreateView reads the course from the activity-scoped CourseViewModel and copies its id, test
 * series id, purchase flag and tab-title map into public fields. It then fills tabTitles with
 * fourteen tab kinds in a fixed order, skipping null titles, followed by one title per sub-course.
 * Only after all of this does it hand the fragment to TabPagerAdapter with page type 0.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.appx.core.R;
import com.appx.core.model.CourseModel;
import com.appx.core.viewmodel.CourseViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.databinding.TabsBinding;

/**
 * The tabs of the selected course (TabPagerAdapter, page type 0). The course's own tab titles, when it
 * has any, name its tabs; else every tab kind gets its default title. A tab per sub-course follows.
 */
public class CourseDetailFragment extends PagerSource {
    public final List<String> tabTitles = new ArrayList<>();
    public final List<String> subCourseIds = new ArrayList<>();
    public boolean hasSubCourses;
    public String courseId;
    public String testId;
    public String isPurchased;
    public String recordedTitle, allTitle, courseTabTitle, materialsTitle, demoTitle, notesTitle, classListTitle,
            classListVariantTitle, courseTestsTitle, timetableTitle, quizTitle, practiceTitle, papersTitle, extrasTitle;
    public String recordedDefaultTitle, courseTabDefaultTitle, notesDefaultTitle;
    /**
     * Set in onCreateView; hasCustomTabTitles reads it, so it can only be called after that point.
     */
    private Map<String, String> customTitles;

    /** True when the course names its own tabs. */
    public boolean hasCustomTabTitles() {
        // One key in the map is enough to choose the custom branch. In that branch every tab kind
        // missing from the map gets a null title and is dropped. For example, a map holding only
        // "notes" yields a single named tab before the sub-courses.
        return !customTitles.isEmpty();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CourseModel course = new ViewModelProvider(requireActivity()).get(CourseViewModel.class).getSelectedCourse();
        requireActivity().setTitle(course.getCourseName());
        courseId = course.getId();
        testId = course.getTest_series_id();
        isPurchased = course.getIsPurchased();
        customTitles = course.getTabTitles();
        // Map.get returns null for absent keys; the loop below filters those nulls out.
        Map<String, String> t = customTitles;
        recordedTitle = t.get("recorded"); allTitle = t.get("all"); courseTabTitle = t.get("course");
        materialsTitle = t.get("materials"); demoTitle = t.get("demo"); notesTitle = t.get("notes");
        classListTitle = t.get("class_list"); classListVariantTitle = t.get("class_list_variant");
        courseTestsTitle = t.get("course_tests"); timetableTitle = t.get("timetable"); quizTitle = t.get("quiz");
        practiceTitle = t.get("practice"); papersTitle = t.get("papers"); extrasTitle = t.get("extras");
        // These three defaults are loaded in both branches, so the public fields hold them even
        // when custom titles are used.
        recordedDefaultTitle = getString(R.string.tab_recorded);
        courseTabDefaultTitle = getString(R.string.tab_course);
        notesDefaultTitle = getString(R.string.tab_notes);
        List<String> titles;
        if (hasCustomTabTitles()) {
            titles = Arrays.asList(recordedTitle, allTitle, courseTabTitle, materialsTitle, demoTitle, notesTitle,
                    classListTitle, classListVariantTitle, courseTestsTitle, timetableTitle, quizTitle, practiceTitle,
                    papersTitle, extrasTitle);
        } else {
            // extrasTitle is replaced by the default only in this branch; with custom titles it
            // keeps the map's value or null.
            extrasTitle = getString(R.string.tab_extras);
            // Every entry here is a literal or a string resource, so all fourteen tab kinds
            // appear.
            titles = Arrays.asList(recordedDefaultTitle, "All", courseTabDefaultTitle, getString(R.string.tab_materials),
                    "Demo", notesDefaultTitle, getString(R.string.tab_classes), getString(R.string.tab_live_classes),
                    getString(R.string.tab_course_tests), "Timetable", getString(R.string.tab_quiz),
                    getString(R.string.tab_practice), getString(R.string.tab_papers), extrasTitle);
        }
        // A dropped title shifts every later tab left. If "all" is missing, the "course" title
        // lands at index 1 instead of 2, so tab positions depend on which titles exist.
        for (String title : titles) {
            if (title != null) {
                tabTitles.add(title);
            }
        }
        // Sub-course tabs come after the fixed tabs. Sub-course i sits at tabTitles index (number
        // of fixed tabs kept + i) and at subCourseIds index i.
        for (CourseModel subCourse : course.getSubCourses()) {
            tabTitles.add(subCourse.getCourseName());
            subCourseIds.add(subCourse.getId());
        }
        hasSubCourses = !subCourseIds.isEmpty();
        // The adapter is created last, once every field it receives through this fragment is
        // filled.
        return TabsBinding.inflate(inflater, container).show(new TabPagerAdapter(this, getChildFragmentManager(), 0));
    }
}
