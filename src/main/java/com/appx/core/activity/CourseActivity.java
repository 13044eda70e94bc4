package com.appx.core.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from a navigation tile; its screen comes with the issue that needs it.
 */
public class CourseActivity extends AppCompatActivity {
}
