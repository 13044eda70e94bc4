package com.appx.core.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from a navigation tile; its screen is empty.
 */
public class PDFNotesDynamicActivity extends AppCompatActivity {
}
