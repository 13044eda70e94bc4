package com.appx.core.activity;

import androidx.fragment.app.Fragment;

import app.ui.StudyMaterialFragment;

/**
 * The study material (navigation tile, extra isEBook): StudyMaterialFragment.
 */
public class StudyMaterialActivity extends ScreenActivity {

    @Override
    protected Fragment screen() {
        return new StudyMaterialFragment();
    }
}
