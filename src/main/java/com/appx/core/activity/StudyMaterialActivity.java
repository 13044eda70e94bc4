package com.appx.core.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.appx.core.R;

import app.ui.StudyMaterialFragment;

/**
 * The study material (navigation tile, extra isEBook): StudyMaterialFragment.
 */
public class StudyMaterialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle(R.string.tile_study_material);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new StudyMaterialFragment()).commitNow();
        }
    }
}
