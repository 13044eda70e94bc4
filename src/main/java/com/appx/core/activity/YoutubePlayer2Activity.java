package com.appx.core.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by ClickDispatcher; its screen comes with the issue that needs it.
 */
public class YoutubePlayer2Activity extends AppCompatActivity {
}
