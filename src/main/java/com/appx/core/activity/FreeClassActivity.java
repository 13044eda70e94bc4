package com.appx.core.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.FreeCoursesFragment;

/**
 * The free classes (navigation tile): FreeCoursesFragment for the extra examid (none: every exam).
 */
public class FreeClassActivity extends ScreenActivity {

    @Override
    protected Fragment screen() {
        Bundle args = new Bundle();
        args.putString("examid", getIntent().getStringExtra("examid"));
        FreeCoursesFragment fragment = new FreeCoursesFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
