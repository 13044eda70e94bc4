package com.appx.core.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from a feed item; its screen is empty.
 */
public class StreamingActivity extends AppCompatActivity {
}
