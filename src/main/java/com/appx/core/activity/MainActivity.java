package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.FilterFragment;
import app.ui.NavigationFragment;
import app.ui.OfflineTestFormFragment;

import com.appx.core.R;

/**
 * The launcher: hosts the navigation tiles.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new NavigationFragment())
                    .commitNow();
        }
    }

    /** The menu opens the screens that no tile leads to. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.settings).setIntent(new Intent(this, SettingActivity.class));
        menu.add(R.string.offline_test_form).setIntent(new Intent(this, ScreenActivity.class)
                .putExtra("screen", OfflineTestFormFragment.class.getName()));
        menu.add(R.string.filter).setIntent(new Intent(this, ScreenActivity.class)
                .putExtra("screen", FilterFragment.class.getName()));
        menu.add(R.string.broker).setIntent(new Intent(this, BrokerActivity.class));
        return true;
    }
}
