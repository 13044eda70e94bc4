package com.appx.core.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from a feed item; its screen comes with the issue that needs it.
 */
public class StoreActivity extends AppCompatActivity {
}
