package com.appx.core.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from the settings screen; its screen comes with the issue that needs it.
 */
public class UploadImageActivity extends AppCompatActivity {
}
