/*
 * Shows SettingsFragment through ScreenActivity, which adds it only on first creation.
 */
package com.appx.core.activity;

import androidx.fragment.app.Fragment;

import app.ui.SettingsFragment;

/**
 * The settings screen's host.
 */
public class SettingActivity extends ScreenActivity {

    @Override
    protected Fragment screen() {
        return new SettingsFragment();
    }
}
