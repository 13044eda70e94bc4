package com.appx.core.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.appx.core.R;

import app.ui.FreeCoursesFragment;

/**
 * The free classes (navigation tile): FreeCoursesFragment for the extra examid (none: every exam).
 */
public class FreeClassActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle(R.string.tile_free_class);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("examid", getIntent().getStringExtra("examid"));
            FreeCoursesFragment fragment = new FreeCoursesFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        }
    }
}
