/*
 * Hosts one account screen at a time in account_container, with five buttons that each replace it
 * with a new fragment instance. The profile is shown only on a first launch. After recreation, the
 * restored fragment stays in place instead of a second profile being put over it.
 */
package com.appx.core.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.appx.core.R;

import app.ui.DoubtsFragment;
import app.ui.MyPurchasesFragment;
import app.ui.ProfileFragment;
import app.ui.PurchasedCoursesFragment;
import app.ui.RecordingFragment;

/**
 * The account screens, one button each; the profile first.
 */
public class AccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        findViewById(R.id.tab_profile).setOnClickListener(v -> show(new ProfileFragment()));
        findViewById(R.id.tab_my_purchases).setOnClickListener(v -> show(new MyPurchasesFragment()));
        findViewById(R.id.tab_purchased_courses).setOnClickListener(v -> show(new PurchasedCoursesFragment()));
        findViewById(R.id.tab_doubts).setOnClickListener(v -> show(new DoubtsFragment()));
        findViewById(R.id.tab_voice_message).setOnClickListener(v -> show(new RecordingFragment()));
        if (savedInstanceState == null) {
            show(new ProfileFragment());
        }
    }

    private void show(Fragment screen) {
        // commitNow applies the replacement at once. With no back stack entry, Back leaves the
        // activity instead of stepping through earlier screens.
        getSupportFragmentManager().beginTransaction().replace(R.id.account_container, screen).commitNow();
    }
}
