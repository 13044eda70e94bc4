package com.appx.core.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from the settings screen; its screen is empty.
 */
public class UploadImageActivity extends AppCompatActivity {
}
