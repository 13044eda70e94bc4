package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.FilterFragment;
import app.ui.NavigationFragment;
import app.ui.OfflineTestFormFragment;
import app.ui.PagerSource;

import com.appx.core.R;
import com.appx.core.model.CourseModel;
import com.appx.core.viewmodel.CourseViewModel;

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

    /** Dismisses the wait dialogs of the screens it hosts. */
    public void dismissPleaseWaitDialog() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PagerSource) {
                ((PagerSource) fragment).dismissPleaseWaitDialog();
            }
        }
    }

    /** Takes a course chosen on a screen it hosts: it becomes the selected course, and its detail screen opens. */
    public void nextActivity(CourseModel course) {
        new ViewModelProvider(this).get(CourseViewModel.class).setSelectedCourse(course);
        startActivity(new android.content.Intent(this, CourseDetailActivity.class));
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
