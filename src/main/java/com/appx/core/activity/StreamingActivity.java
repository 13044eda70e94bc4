package com.appx.core.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The video player screen (the selected record is in the preferences); bare until its own issue.
 */
public class StreamingActivity extends AppCompatActivity {
}
