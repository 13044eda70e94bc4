package com.appx.core.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by ClickDispatcher; its screen is empty.
 */
public class YoutubePlayer2Activity extends AppCompatActivity {
}
