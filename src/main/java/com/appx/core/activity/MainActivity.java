package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.FilterFragment;
import app.ui.FeedFragment;
import app.ui.NavigationFragment;
import app.ui.OfflineTestFormFragment;
import app.ui.PagerSource;
import app.ui.RecentListFragment;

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

    /**
     * The menu opens the screens that no tile leads to; the feed and the recent courses show in place of the
     * tiles (back returns to them).
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.settings).setIntent(new Intent(this, SettingActivity.class));
        menu.add(R.string.offline_test_form).setIntent(new Intent(this, ScreenActivity.class)
                .putExtra("screen", OfflineTestFormFragment.class.getName()));
        menu.add(R.string.filter).setIntent(new Intent(this, ScreenActivity.class)
                .putExtra("screen", FilterFragment.class.getName()));
        menu.add(R.string.broker).setIntent(new Intent(this, BrokerActivity.class));
        menu.add(0, R.id.menu_feed, 0, R.string.menu_feed);
        menu.add(0, R.id.menu_recent, 0, R.string.menu_recent);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment screen = item.getItemId() == R.id.menu_feed ? new FeedFragment()
                : item.getItemId() == R.id.menu_recent ? new RecentListFragment() : null;
        if (screen == null) {
            return super.onOptionsItemSelected(item);
        }
        screen.setArguments(new Bundle());
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, screen).addToBackStack(null).commit();
        return true;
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
        startActivity(new Intent(this, CourseDetailActivity.class));
    }

}
