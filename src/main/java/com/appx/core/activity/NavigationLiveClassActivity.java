package com.appx.core.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.appx.core.R;

import app.ui.YoutubeClassFragment;

/**
 * Opened from a navigation tile with its "title": the YouTube classes.
 */
public class NavigationLiveClassActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new YoutubeClassFragment())
                    .commitNow();
        }
    }
}
