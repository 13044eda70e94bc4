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
 * The account screens: profile, purchases, purchased courses, doubts and a voice message; the profile first.
 */
public class AccountActivity extends AppCompatActivity {
    private static final int[] TABS = {R.id.tab_profile, R.id.tab_my_purchases, R.id.tab_purchased_courses,
            R.id.tab_doubts, R.id.tab_voice_message};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        for (int i = 0; i < TABS.length; i++) {
            int tab = i;
            findViewById(TABS[i]).setOnClickListener(v -> show(tab));
        }
        if (savedInstanceState == null) {
            show(0);
        }
    }

    private void show(int tab) {
        Fragment[] screens = {new ProfileFragment(), new MyPurchasesFragment(), new PurchasedCoursesFragment(),
                new DoubtsFragment(), new RecordingFragment()};
        getSupportFragmentManager().beginTransaction().replace(R.id.account_container, screens[tab]).commitNow();
    }
}
