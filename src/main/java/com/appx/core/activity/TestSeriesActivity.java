/*
 * Picks one of four tab screens from the "type" extra and passes every extra on as the fragment's
 * arguments. Menu items get ids 3 to 5, and a chosen item restarts this activity with that id as
 * the new type and with the current examid, so an item's id is its screen type.
 */
package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.appx.core.R;

import app.ui.ExamDetailTabsFragment;
import app.ui.ExamPagesFragment;
import app.ui.ExamTabsFragment;
import app.ui.TestSeriesTabsFragment;

/**
 * The test-series tabs; with the extra type 3, 4 or 5 (their TabPagerAdapter page types) the exam tabs,
 * the tabs of the exam that the extra examid names, or its pages. Its menu opens those exam screens.
 */
public class TestSeriesActivity extends AppCompatActivity {
    /**
     * Order matters: index i becomes menu id 3 + i, so exams is type 3, exam details is 4 and exam
     * pages is 5.
     */
    private static final int[] MENU_TITLES = {R.string.exams, R.string.exam_details, R.string.exam_pages};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle(R.string.tile_test_series);
        if (savedInstanceState == null) {
            // Without a type extra, the default 2 shows the test-series tabs.
            int type = getIntent().getIntExtra("type", 2);
            // Any type other than 2, 3 or 4, such as 5 or 9, falls through to ExamPagesFragment.
            Fragment fragment = type == 2 ? new TestSeriesTabsFragment() : type == 3 ? new ExamTabsFragment()
                    : type == 4 ? new ExamDetailTabsFragment() : new ExamPagesFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < MENU_TITLES.length; i++) {
            menu.add(0, 3 + i, i, MENU_TITLES[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids outside 3 to 5 go to the default handling, which covers items this activity did not
        // add.
        if (item.getItemId() < 3 || item.getItemId() > 5) {
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, TestSeriesActivity.class).putExtra("type", item.getItemId())
                .putExtra("examid", getIntent().getStringExtra("examid")));
        return true;
    }
}
