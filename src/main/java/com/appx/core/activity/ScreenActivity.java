package com.appx.core.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.appx.core.R;

/**
 * Hosts a screen that has no activity of its own: the fragment class named by the "screen" extra.
 */
public class ScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, getSupportFragmentManager().getFragmentFactory()
                            .instantiate(getClassLoader(), getIntent().getStringExtra("screen")))
                    .commitNow();
        }
    }
}
