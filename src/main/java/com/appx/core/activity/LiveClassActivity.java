/*
 * Hosts a live class's poll through one LivePollController, which owns the portrait and landscape
 * poll cards, the leaderboard and its two buttons. Creation passes the current configuration
 * through onConfigurationChanged, so an activity that starts in landscape shows the landscape card
 * at once; onDestroy stops polling and cancels the controller's timer.
 */
package com.appx.core.activity;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.R;
import com.appx.core.viewmodel.FirebaseViewModel;

import app.data.prefs.LivePollController;
import databinding.LeaderBoardBinding;
import databinding.PollLayoutBinding;

/**
 * A live class with its poll ("key" extra): the poll card, its landscape copy (shown in landscape)
 * and the leaderboard buttons.
 */
public class LiveClassActivity extends AppCompatActivity {
    public LivePollController pollController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_host);
        // Without a "key" extra, the poll key is "live_class".
        String key = getIntent().hasExtra("key") ? getIntent().getStringExtra("key") : "live_class";
        pollController = new LivePollController(this, key, new ViewModelProvider(this).get(FirebaseViewModel.class),
                PollLayoutBinding.inflate(getLayoutInflater(), findViewById(R.id.poll_portrait), true),
                PollLayoutBinding.inflate(getLayoutInflater(), findViewById(R.id.poll_landscape), true),
                LeaderBoardBinding.inflate(getLayoutInflater()), findViewById(R.id.leaderboard_button), findViewById(R.id.leaderboard_toggle));
        // Called by hand because the system does not call onConfigurationChanged for the starting
        // configuration.
        onConfigurationChanged(getResources().getConfiguration());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape is acted on here; a switch back to portrait asks nothing of the
        // controller.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            pollController.showLandscapePoll();
        }
    }

    @Override
    protected void onDestroy() {
        pollController.stopPolling();
        // getTimer can return null, so it is checked before cancel.
        if (pollController.getTimer() != null) {
            pollController.getTimer().cancel();
        }
        super.onDestroy();
    }
}
