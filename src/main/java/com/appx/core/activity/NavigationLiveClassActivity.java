package com.appx.core.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.YoutubeClassFragment;

/**
 * Opened from a navigation tile with its "title": the YouTube classes.
 */
public class NavigationLiveClassActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected Fragment screen() {
        return new YoutubeClassFragment();
    }
}
