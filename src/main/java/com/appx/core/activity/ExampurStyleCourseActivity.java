package com.appx.core.activity;

/**
 * The course list screen in grouped style (CourseListFragment's grouped list needs this host);
 * CourseActivity hands over to it when grouped courses are on.
 */
public class ExampurStyleCourseActivity extends CourseActivity {
}
