package com.appx.core.activity;

import androidx.fragment.app.Fragment;

import app.ui.CategoryTabsFragment;

/**
 * The courses by category (CategoryTabsFragment), opened from a navigation tile.
 */
public class CategorizedCourseActivity extends ScreenActivity {

    @Override
    protected Fragment screen() {
        return new CategoryTabsFragment();
    }
}
